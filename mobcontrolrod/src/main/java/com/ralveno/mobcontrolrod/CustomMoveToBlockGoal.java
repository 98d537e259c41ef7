/*
 * Extends MoveToBlockGoal with a fixed destination. The constructor stores targetPos both in its
 * own field and in the inherited f_25602_. Both overrides return true, so the goal accepts every
 * block position and never refuses on its own checks.
 */
package com.ralveno.mobcontrolrod;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MoveToBlockGoal;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;

public class CustomMoveToBlockGoal extends MoveToBlockGoal {
    private final Block targetBlock;
    private final BlockPos targetPos;
    private final Mob mob;

    public CustomMoveToBlockGoal(PathfinderMob mob, Block targetBlock, BlockPos targetPos, double speedModifier, int radius) {
        super(mob, speedModifier, radius);
        this.mob = mob;
        this.targetBlock = targetBlock;
        this.targetPos = targetPos;
        this.f_25602_ = targetPos;
    }

    @Override
    public boolean m_8036_() {
        return shouldMoveToTargetBlock();
    }

    private boolean shouldMoveToTargetBlock() {
        return true;
    }

    @Override
    protected boolean m_6465_(LevelReader levelReader, BlockPos blockPos) {
        // Any position in any level counts as valid here.
        return true;
    }
}
