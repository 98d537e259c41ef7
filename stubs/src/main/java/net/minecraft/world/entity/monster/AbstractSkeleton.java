// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a skeleton: its ranged attack shoots an arrow at the target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_6504_(LivingEntity target, float velocity) {
        Arrow arrow = new Arrow(m_9236_(), this);
        double dx = target.m_20185_() - m_20185_();
        double dy = target.m_20186_() + 0.6 - arrow.m_20186_();
        double dz = target.m_20189_() - m_20189_();
        arrow.m_6686_(dx, dy, dz, 1.6F, 0);
        m_9236_().m_7967_(arrow);
    }
}
