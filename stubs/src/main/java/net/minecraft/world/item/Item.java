// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): an item.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.HashMap;
import java.util.Map;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int f_41370_;

    public Item(Properties properties) {
        this.f_41370_ = properties.f_41478_;
    }

    @Override
    public Item m_5456_() { return this; }

    public int m_41459_() { return f_41370_; }

    /**
     * Builds the key on every call and uses it as is; the game caches the description id and has a
     * fallback for an unregistered item.
     */
    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + key.m_135827_() + "." + key.m_135815_();
    }

    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? getClass().getSimpleName() : key.m_135815_();
    }

    public static class Properties {
        int f_41478_ = 64;

        public Properties m_41487_(int maxStackSize) {
            this.f_41478_ = maxStackSize;
            return this;
        }
    }
}
