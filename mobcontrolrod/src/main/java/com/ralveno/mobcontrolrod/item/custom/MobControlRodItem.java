/*
 * Survival taming rod that works like the creative one but charges souls. Used from the off hand
 * on the server, it compares the off-hand stack's soul count with the target's cost and calls
 * setOwner only when the count covers it. A stack with no tag reads as 0 and is seeded with 0, so
 * a new rod cannot pay for any mob whose cost is 1 or more. A successful taming subtracts the cost
 * and reports what remains. Every reply is in Russian for ru_ru and in English otherwise.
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

public class MobControlRodItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    public MobControlRodItem(Properties properties) {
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

    public int getSouls(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if(tag != null)
            return tag.m_128451_("mobcontrolrod.souls");
        // A stack with no compound tag reads as 0.
        return 0;
    }

    public void setSouls(ItemStack stack, int value) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null)
            tag = new CompoundTag();

        tag.m_128405_("mobcontrolrod.souls", value);
        stack.m_41751_(tag);
    }

    /**
     * Finds the first ownedby tag and splits out the name, but returns nothing and logs nothing,
     * so calling it has no visible effect.
     */
    public void getOwner (LivingEntity mob) {
        for (String tag : mob.m_19880_()) {
            if (tag.contains("mobcontrolrod:ownedby")) {
                String name = tag.split("mobcontrolrod:ownedby")[1];
                break;
            }
        }
    }

    /**
     * A previous owner's tag is replaced. The ownership tag is added before the AI change is
     * tried, and taken off again when the cast fails and false is returned.
     */
    public boolean setOwner (LivingEntity mob, Player player) {
        mob.m_19880_().removeIf(tag -> tag.contains("mobcontrolrod:ownedby"));
        // Ownership is recorded as the prefix plus the player's name, which onServerStarting reads
        // back.
        mob.m_20049_("mobcontrolrod:ownedby" + player.m_7755_().getString());
        try {
            PathfinderMob pfmob = (PathfinderMob) mob;
            GoalSelector goalSelector = pfmob.f_21345_;
            goalSelector.m_262460_(goal -> true);

            MobControlRod.setMaster(pfmob, (ServerPlayer) player);
            return true;
        }
        catch (Exception exc) {
            // Removes just the tag added above; the previous owner's tag stays removed.
            mob.m_19880_().remove("mobcontrolrod:ownedby" + player.m_7755_().getString());
            return false;
        }
    }

    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        // The soul count is read from and written to the off-hand stack.
        ItemStack is = player.m_21120_(InteractionHand.OFF_HAND);
        LivingEntity e = (LivingEntity) player.m_9236_().m_6815_(livingEntity.m_19879_());
        if (!player.m_9236_().f_46443_) {
            if (hand == InteractionHand.OFF_HAND) {
                ServerPlayer sp = (ServerPlayer) player;
                String languageCode = sp.getLanguage();
                // A stack without the key gets an explicit 0, so later uses find the key.
                if (!hasTag(is, "mobcontrolrod.souls")) {
                    LOGGER.info("SET");
                    setSouls(is, 0);
                }

                String ename = e.m_7755_().getString();
                // For example, a target whose m_21223_ value is 20.7 costs 20 souls.
                int need_souls = (int) e.m_21223_();
                // Equal counts are enough: 20 souls pay for a cost of 20 and leave 0.
                if (getSouls(is) >= need_souls) {
                    boolean success = setOwner(e, player);
                    if (success) {
                        getOwner(e);
                        // Souls are taken only after setOwner succeeds, so an untamable mob costs
                        // nothing; 50 souls minus a cost of 20 shows 30 remaining.
                        setSouls(is, getSouls(is) - need_souls);
                        if (languageCode.equals("ru_ru")) {
                            player.m_213846_(Component.m_237113_("Вы потратили " + need_souls + " душ и приручили " + ename + ".\nДуш осталось: " + getSouls(is)));
                        } else {
                            player.m_213846_(Component.m_237113_("You spent " + need_souls + " souls and tamed " + ename + ".\nSouls remain: " + getSouls(is)));
                        }
                    }
                    else {
                        if (languageCode.equals("ru_ru")) {
                            player.m_213846_(Component.m_237113_("Этого моба приручить нельзя."));
                        } else {
                            player.m_213846_(Component.m_237113_("This mob is untamable."));
                        }
                    }
                } else {
                    // With too few souls, no tag or AI change happens, and the message shows the
                    // cost and the current count.
                    if (languageCode.equals("ru_ru")) {
                        player.m_213846_(Component.m_237113_("Недостаточно душ. Требуется " + need_souls + " для приручения " + ename + ".\nДуш осталось: " + getSouls(is)));
                    } else {
                        player.m_213846_(Component.m_237113_("Not enough souls. You need " + need_souls + " to tame " + ename + ".\nSouls remain: " + getSouls(is)));
                    }
                }
            }
        }
        // As in the creative rod, the parent is called with the off-hand stack and the re-fetched
        // entity.
        return super.m_6880_(is, player, e, hand);
    }
}
