// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a player's inventory: 36 slots (9 of them the hotbar), armour and the off hand.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() { return f_35974_.get(f_35977_); }

    private NonNullList<ItemStack> list(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }

    private int index(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    @Override
    public int m_6643_() { return 41; }

    /**
     * Slots above 40 throw here, on get and set alike; Minecraft's inventory gives the empty stack
     * for such a slot and ignores the set.
     */
    @Override
    public ItemStack m_8020_(int slot) { return list(slot).get(index(slot)); }

    @Override
    public void m_6836_(int slot, ItemStack stack) { list(slot).set(index(slot), stack); }
}
