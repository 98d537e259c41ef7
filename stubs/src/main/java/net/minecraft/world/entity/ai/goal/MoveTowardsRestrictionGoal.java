// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): walks a mob back inside its restriction.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;

import java.util.EnumSet;

public class MoveTowardsRestrictionGoal extends Goal {
    private final PathfinderMob f_25629_;
    private final double f_25633_;

    public MoveTowardsRestrictionGoal(PathfinderMob mob, double speedModifier) {
        this.f_25629_ = mob;
        this.f_25633_ = speedModifier;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() { return !f_25629_.m_21533_(); }

    @Override
    public boolean m_8045_() { return !f_25629_.m_21573_().m_26571_(); }

    @Override
    public void m_8056_() {
        // Heads for the restriction centre itself; Minecraft's goal picks a random spot toward it
        // instead.
        BlockPos center = f_25629_.m_21534_();
        f_25629_.m_21573_().m_26519_(center.m_123341_() + 0.5, center.m_123342_(), center.m_123343_() + 0.5, f_25633_);
    }
}
