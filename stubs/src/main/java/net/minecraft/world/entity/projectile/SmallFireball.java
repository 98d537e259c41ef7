// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a blaze's small fireball: hurts for 5 and sets on fire.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SmallFireball extends Projectile {
    public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
        super(EntityType.f_20527_, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + 1.0, shooter.m_20189_());
        m_6686_(dx, dy, dz, 1.0F, 0);
    }

    @Override
    protected DamageSource source() { return m_269291_().m_269453_(this, m_19749_()); }

    @Override
    protected float damage() { return 5.0F; }

    @Override
    protected void m_5790_(LivingEntity target) {
        target.m_20254_(5);
        super.m_5790_(target);
    }
}
