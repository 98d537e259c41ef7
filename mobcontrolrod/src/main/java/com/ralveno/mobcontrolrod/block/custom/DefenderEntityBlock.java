/*
 * Connects the block to its DefenderBlockEntity, which holds all the state while the block itself
 * keeps none. The block creates the entity at placement, hands it a ticker in server levels and
 * opens its menu through NetworkHooks on use. When the block is replaced by a different block, it
 * first has the entity drop its contents and then lets the superclass remove it.
 */
package com.ralveno.mobcontrolrod.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The defender block: holds a DefenderBlockEntity, ticks it on the server, opens its menu on use
 * and drops its slot when removed.
 */
public class DefenderEntityBlock extends BaseEntityBlock {
    public DefenderEntityBlock(Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DefenderBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When f_46443_ is true, no ticker is returned, so tick runs only where the flag is false;
        // the use handler gates its ServerPlayer cast on the same flag.
        if (level.f_46443_) {
            return null;
        }
        // m_152132_ returns the ticker only when the requested type is the registered defender
        // type, and null otherwise.
        return m_152132_(type, ModBlockEntities.DEFENDER_BLOCK_ENTITY.get(), DefenderBlockEntity::tick);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof DefenderBlockEntity) {
                NetworkHooks.openScreen((ServerPlayer) player, (DefenderBlockEntity) entity, pos);
            } else {
                // A defender block without its own block entity is treated as a broken world state
                // and throws.
                throw new IllegalStateException("Our Container provider is missing!");
            }
        }
        // m_19078_ picks the result from the same side flag, so the client and the server report
        // different results for one click.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Blocks are compared rather than states, so a state change of this same block keeps the
        // contents, and only replacing the block drops them before super runs.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity entity = level.m_7702_(pos);
            if (entity instanceof DefenderBlockEntity) {
                ((DefenderBlockEntity) entity).drops();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
