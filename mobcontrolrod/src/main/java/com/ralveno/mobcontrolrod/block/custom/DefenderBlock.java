/*
 * Block entity that acts as a menu provider, giving a fixed title and building no container menu.
 */
package com.ralveno.mobcontrolrod.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class DefenderBlock extends BlockEntity implements MenuProvider {
    /**
     * Passes type, position and state straight to the base block entity and holds no state of its
     * own.
     */
    public DefenderBlock(BlockEntityType type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Returns a literal text component, so the title is not translated.
     */
    @Override
    public Component m_5446_() {
        return Component.m_237113_("Defender block");
    }

    /**
     * Returns null for every container ID, inventory and player.
     */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerID, Inventory inventory, Player player) {
        return null;
    }
}
