// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a stack of items with an optional tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Objects;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int f_41587_;
    private CompoundTag f_41590_;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.f_41587_ = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || f_41587_ <= 0; }

    public int m_41613_() { return m_41619_() ? 0 : f_41587_; }

    public void m_41764_(int count) { this.f_41587_ = count; }

    public void m_41774_(int amount) { f_41587_ -= amount; }

    public void m_41769_(int amount) { f_41587_ += amount; }

    public int m_41741_() { return m_41720_().m_41459_(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, f_41587_);
        if (f_41590_ != null) copy.f_41590_ = f_41590_.m_6426_();
        return copy;
    }

    public CompoundTag m_41783_() { return f_41590_; }

    public void m_41751_(CompoundTag tag) { this.f_41590_ = tag; }

    public CompoundTag m_41784_() {
        if (f_41590_ == null) f_41590_ = new CompoundTag();
        return f_41590_;
    }

    /**
     * Ignores any custom name in the tag, which the game's hover name shows.
     */
    public Component m_41786_() { return m_41720_().m_7626_(this); }

    public Component m_41611_() { return Component.m_237113_("[" + m_41786_().getString() + "]"); }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) {
        return m_41720_().m_6880_(this, player, target, hand);
    }

    /**
     * Empty stacks with different tags compare unequal here; the game treats any two empty stacks
     * as matching and also checks capabilities.
     */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.f_41590_, b.f_41590_);
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(m_41720_())));
        // Written as an int; the game stores Count as a byte.
        tag.m_128405_("Count", f_41587_);
        if (f_41590_ != null) tag.m_128365_("tag", f_41590_.m_6426_());
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128451_("Count"));
        if (tag.m_128441_("tag")) stack.f_41590_ = tag.m_128469_("tag").m_6426_();
        return stack;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
