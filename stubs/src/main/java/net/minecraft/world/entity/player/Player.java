// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a player: its hands are its inventory's selected slot and off-hand slot.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory f_36093_ = new Inventory(this);
    private final GameProfile f_36084_;
    public AbstractContainerMenu f_36096_;

    public Player(Level level, GameProfile profile) {
        super(EntityType.f_20532_, level);
        this.f_36084_ = profile;
    }

    public Inventory m_150109_() { return f_36093_; }

    public GameProfile m_36316_() { return f_36084_; }

    @Override
    public Component m_7755_() { return Component.m_237113_(f_36084_.getName()); }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> f_36093_.m_36056_();
            case OFFHAND -> f_36093_.f_35976_.get(0);
            // Armour slots go to the superclass here, not to the inventory's armour list as in
            // Minecraft's player; the setter below does the same.
            default -> super.m_6844_(slot);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
            case OFFHAND -> f_36093_.f_35976_.set(0, stack);
            default -> super.m_8061_(slot, stack);
        }
    }

    public void m_213846_(Component message) {
    }

    /**
     * Leaves out Minecraft's spectator check and its creative-mode handling of the held stack.
     */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) return result;
        if (!stack.m_41619_() && entity instanceof LivingEntity living) {
            InteractionResult used = stack.m_41647_(this, living, hand);
            if (used.m_19077_()) return used;
        }
        return InteractionResult.PASS;
    }
}
