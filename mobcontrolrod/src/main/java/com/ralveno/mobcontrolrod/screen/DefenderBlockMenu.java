/*
 * A container menu that lays out the player's 27 inventory slots and 9 hotbar slots, then the
 * defender block entity's single item slot, and moves stacks between the two groups on
 * shift-click. Both constructors end in the four-argument one; the client one finds the block
 * entity from the position read off the buffer. m_6875_ keeps the menu open only while m_38889_
 * accepts the player against the block entity's position and the defender block.
 */
package com.ralveno.mobcontrolrod.screen;

import com.ralveno.mobcontrolrod.block.ModBlocks;
import com.ralveno.mobcontrolrod.block.custom.DefenderBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The defender block's menu: the player's inventory (slots 0-26), hotbar (27-35) and the block's
 * one slot (36).
 */
public class DefenderBlockMenu extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS = 36;
    private static final int BLOCK_SLOTS = 1;
    /**
     * Cast unchecked from the looked-up block entity, so a block entity of another type at that
     * position throws ClassCastException in the constructor.
     */
    public final DefenderBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    public DefenderBlockMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        // The client gets a fresh one-entry SimpleContainerData rather than the server's data
        // object.
        this(id, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(1));
    }

    public DefenderBlockMenu(int id, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.DEFENDER_BLOCK_MENU.get(), id);
        m_38869_(inv, 1);
        this.blockEntity = (DefenderBlockEntity) entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        for (int row = 0; row < 3; ++row) {
            for (int column = 0; column < 9; ++column) {
                // Inventory indices 0-8 are the hotbar, added next, so these rows start at 9: row
                // 1, column 2 uses index 2 + 9 + 9 = 20, drawn at x 44, y 102.
                this.m_38897_(new Slot(inv, column + row * 9 + 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; ++column) {
            this.m_38897_(new Slot(inv, column, 8 + column * 18, 142));
        }
        // The block slot is added only when the capability is present, and then it lands at menu
        // slot 36, right after the 36 player slots that PLAYER_SLOTS counts.
        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler ->
                this.m_38897_(new SlotItemHandler(handler, 0, 80, 35)));

        m_38884_(data);
    }

    /**
     * Moves the clicked stack from the player's slots into the block's slot, or back.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot source = this.f_38839_.get(index);
        if (!source.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = source.m_7993_();
        // The copy is taken before the move, so the caller gets the stack as it was; the later
        // m_41619_ check shows the move works on stack itself.
        ItemStack copy = stack.m_41777_();
        // Player slots 0-35 send to the range 36 up to 37, the block slot alone; slot 36 sends
        // back to 0 up to 36. E.g. index 27, the first hotbar slot, goes to slot 36.
        boolean moved = index < PLAYER_SLOTS
                ? this.m_38903_(stack, PLAYER_SLOTS, PLAYER_SLOTS + BLOCK_SLOTS, false)
                : this.m_38903_(stack, 0, PLAYER_SLOTS, false);
        if (!moved) {
            return ItemStack.f_41583_;
        }
        // What is left of the stack stays in the source slot, or the slot is emptied when all of
        // it moved.
        source.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return copy;
    }

    @Override
    public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), player, ModBlocks.DEFENDER_BLOCK.get());
    }
}
