// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): walks to a nearby block that passes isValidTarget.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.LevelReader;

import java.util.EnumSet;

public abstract class MoveToBlockGoal extends Goal {
    protected final PathfinderMob f_25598_;
    public final double f_25599_;
    private final int searchRange;
    protected BlockPos f_25602_ = BlockPos.f_121853_;

    public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange) {
        this.f_25598_ = mob;
        this.f_25599_ = speedModifier;
        this.searchRange = searchRange;
        m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() { return m_25626_(); }

    /**
     * This stub checks one layer only, scanning rows from a corner and taking the first match with
     * no delay between tries; Minecraft's search also spans a vertical range, works outward from
     * the mob and waits between attempts.
     */
    protected boolean m_25626_() {
        BlockPos base = f_25598_.m_20097_().m_7494_();
        for (int dx = -searchRange; dx <= searchRange; dx++) {
            for (int dz = -searchRange; dz <= searchRange; dz++) {
                BlockPos pos = new BlockPos(base.m_123341_() + dx, base.m_123342_(), base.m_123343_() + dz);
                if (m_6465_(f_25598_.m_9236_(), pos)) {
                    f_25602_ = pos;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void m_8056_() {
        f_25598_.m_21573_().m_26519_(f_25602_.m_123341_() + 0.5, f_25602_.m_123342_() + 1, f_25602_.m_123343_() + 0.5, f_25599_);
    }

    protected abstract boolean m_6465_(LevelReader level, BlockPos pos);
}
