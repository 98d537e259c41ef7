// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): an arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        super(type, level);
        m_5602_(shooter);
        // Starts 1.5 above the shooter's position; Minecraft's arrow starts 0.1 below the
        // shooter's eye height.
        m_6034_(shooter.m_20185_(), shooter.m_20186_() + 1.5, shooter.m_20189_());
    }

    public void m_36781_(double damage) { this.baseDamage = damage; }

    @Override
    protected DamageSource source() { return m_269291_().m_269418_(this, m_19749_()); }

    @Override
    protected float damage() { return (float) Math.ceil(m_20184_().m_82553_() * baseDamage); }
}
