/*
 * Creative taming rod. Used from the off hand on a living entity on the server side, it makes the
 * player that entity's owner through setOwner, which tags the entity and hands it to
 * MobControlRod.setMaster. It keeps a soul count on the off-hand stack but never refuses for lack
 * of souls; a stack with no tag reads as 99999 and is seeded with 99999 on first use. Chat replies
 * are in Russian when the player's language is ru_ru and in English otherwise.
 */
package com.ralveno.mobcontrolrod.item.custom;

import com.ralveno.mobcontrolrod.MobControlRod;
import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class CreativeMobControlRodItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    public CreativeMobControlRodItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    public boolean hasTag(ItemStack stack, String checktag) {
        CompoundTag tag = stack.m_41783_();
        if(tag !=null) {
            if(tag.m_128441_(checktag))
                return true;
        }
        return false;
    }

    /**
     * A stack with no compound tag reads as 99999, so an untouched creative rod starts full.
     */
    public int getSouls(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null)
            return tag.m_128451_("mobcontrolrod.souls");
        return 99999;
    }

    /**
     * Writes into the stack's existing tag, or into a new one when there is none, and sets it back
     * on the stack; other keys in the tag are kept.
     */
    public void setSouls(ItemStack stack, int value) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null)
            tag = new CompoundTag();

        tag.m_128405_("mobcontrolrod.souls", value);
        stack.m_41751_(tag);
    }

    /**
     * Logging only: prints each tag and the name after the first ownedby prefix, and returns
     * nothing.
     */
    public void getOwner (LivingEntity mob) {
        for (String tag : mob.m_19880_()) {
            LOGGER.info(tag);

            if (tag.contains("mobcontrolrod:ownedby")) {
                String name = tag.split("mobcontrolrod:ownedby")[1];
                LOGGER.info(name);
                break;
            }
        }
    }

    /**
     * A previous owner's tag is replaced. The ownership tag is added before the AI change is
     * tried, and taken off again when the cast fails and false is returned. A failed cast to
     * PathfinderMob or ServerPlayer both end in the catch.
     */
    public boolean setOwner (LivingEntity mob, Player player) {
        mob.m_19880_().removeIf(tag -> tag.contains("mobcontrolrod:ownedby"));
        // The tag is the prefix directly followed by the player's name, the form that
        // onServerStarting splits to find the owner again.
        mob.m_20049_("mobcontrolrod:ownedby" + player.m_7755_().getString());
        for (String tag : mob.m_19880_()) {
            LOGGER.info(tag);
        }
        try {
            PathfinderMob pfmob = (PathfinderMob) mob;
            GoalSelector goalSelector = pfmob.f_21345_;
            // setMaster clears both selectors again itself, after this line.
            goalSelector.m_262460_(goal -> true);

            MobControlRod.setMaster(pfmob, (ServerPlayer) player);
            return true;
        }
        catch (Exception exc) {
            // Only the new tag is removed; any earlier owner's tag taken off above stays gone.
            mob.m_19880_().remove("mobcontrolrod:ownedby" + player.m_7755_().getString());
            return false;
        }
    }

    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        // Souls live on the off-hand stack, not on the itemStack argument.
        ItemStack is = player.m_21120_(InteractionHand.OFF_HAND);
        LivingEntity e = (LivingEntity) player.m_9236_().m_6815_(livingEntity.m_19879_());
        if (!player.m_9236_().f_46443_) {
            if (hand == InteractionHand.OFF_HAND) {
                ServerPlayer sp = (ServerPlayer) player;
                String languageCode = sp.getLanguage();
                if (!hasTag(is, "mobcontrolrod.souls")) {
                    LOGGER.info("SET");
                    setSouls(is, 99999);
                }

                String ename = e.m_7755_().getString();
                // The cost is the target's m_21223_ value truncated to int; for example, 19.5
                // becomes 19.
                int need_souls = (int) e.m_21223_();
                boolean success = setOwner(e, player);
                if (success) {
                    getOwner(e);
                    // For example, a fresh rod at 99999 that tames a mob costing 20 is left at
                    // 99979.
                    setSouls(is, getSouls(is) - need_souls);
                    if (languageCode.equals("ru_ru")) {
                        player.m_213846_(Component.m_237113_("Вы приручили " + ename + "."));
                    } else {
                        player.m_213846_(Component.m_237113_("You tamed " + ename + "."));
                    }
                }
                else {
                    if (languageCode.equals("ru_ru")) {
                        player.m_213846_(Component.m_237113_("Этого моба приручить нельзя."));
                    } else {
                        player.m_213846_(Component.m_237113_("This mob is untamable."));
                    }
                }
            }
        }
        // The parent gets the off-hand stack and the re-fetched entity instead of the arguments
        // this method received.
        return super.m_6880_(is, player, e, hand);
    }
}
