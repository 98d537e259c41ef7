/*
 * Sells mob ownership for souls. When a player uses this item on a mob from the off hand, the
 * off-hand stack's soul count is compared with the mob's m_21223_ value cut to an int. Only if the
 * count covers that cost does setOwner run, which tags the mob and passes it to
 * MobControlRod.setMaster. On success the cost is subtracted and the player is told the new
 * balance. Otherwise a message names the missing souls or says the mob cannot be tamed. Counts sit
 * in the off-hand stack's CompoundTag under "mobcontrolrod.souls", so they stay with that stack.
 */
package com.ralveno.mobcontrolrod.item.custom;

import com.ralveno.mobcontrolrod.MobControlRod;
import com.mojang.logging.LogUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TextComponent;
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
        if (tag != null) {
            if (tag.m_128441_(checktag)) {
                return true;
            }
        }
        return false;
    }
    public int getSouls(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            return tag.m_128451_("mobcontrolrod.souls");
        }
        // Unlike the creative rod, a stack with no CompoundTag reads as 0 souls.
        return 0;
    }
    public void setSouls(ItemStack stack, int value) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128405_("mobcontrolrod.souls", value);
        stack.m_41751_(tag);
    }
    public void getOwner(LivingEntity entity) {
        for (String tag : entity.m_19880_()) {
            if (tag.contains("mobcontrolrod:ownedby")) {
                String name = tag.split("mobcontrolrod:ownedby")[1];
                return;
            }
        }
    }
    /**
     * A previous owner's tag is replaced. The owner tag is added before the cast and taken off
     * again from a mob that cannot be converted. No souls are spent in that case, because the
     * caller deducts only on success.
     */
    public boolean setOwner(LivingEntity entity, Player player) {
        // Clearing every earlier owner tag first leaves at most one owner tag on the entity.
        entity.m_19880_().removeIf(tag -> tag.contains("mobcontrolrod:ownedby"));
        entity.m_20049_("mobcontrolrod:ownedby" + player.m_7755_().getString());
        try {
            PathfinderMob pfmob = (PathfinderMob)entity;
            GoalSelector goalSelector = pfmob.f_21345_;
            goalSelector.m_148096_();
            MobControlRod.setMaster(pfmob, (ServerPlayer) player);

            return true;
        }
        catch(Exception exc) {
            entity.m_19880_().remove("mobcontrolrod:ownedby" + player.m_7755_().getString());
            return false;
        }
    }
    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand) {
        ItemStack offHandStack = player.m_21120_(InteractionHand.OFF_HAND);
        // The target is looked up again by its id in the player's level and cast to LivingEntity.
        LivingEntity target = (LivingEntity)player.f_19853_.m_6815_(livingEntity.m_142049_());
        // Only off-hand use with f_46443_ false does anything; in every other case only the super
        // call below runs.
        if (!player.f_19853_.f_46443_ && hand == InteractionHand.OFF_HAND) {
            ServerPlayer sp = (ServerPlayer) player;
            String languageCode = sp.getLanguage();
            if (!hasTag(offHandStack, "mobcontrolrod.souls")) {
                LOGGER.info("SET");
                // A rod that has never been charged starts at 0, so its first use fails the check
                // below on any mob whose cost is above zero.
                setSouls(offHandStack, 0);
            }
            String ename = target.m_7755_().getString();
            // The cost is the target's m_21223_ value cut to an int: 19.5 costs 19.
            int need_souls = (int)target.m_21223_();
            // Equal counts pass: 20 souls against a cost of 20 tames the mob and leaves 0. A cost
            // of 0 passes even on an empty rod.
            if (getSouls(offHandStack) >= need_souls) {
                boolean success = setOwner(target, player);
                if (success) {
                    getOwner(target);
                    // The balance is read again after the write, so with 25 souls and a cost of 20
                    // the message reports 5.
                    setSouls(offHandStack,  getSouls(offHandStack) - need_souls);
                    // Players whose language code is "ru_ru" get the Russian text; all others get
                    // English.
                    if (languageCode.equals("ru_ru")) {
                        // Вы потратили X душ и приручили Y.\nДуш осталось: Z
                        player.m_6352_(new TextComponent("Вы потратили " + need_souls + " душ и приручили " + ename + ".\nДуш осталось: " + getSouls(offHandStack)), player.m_142081_());
                    }
                    else {
                        player.m_6352_(new TextComponent("You spent " + need_souls + " souls and tamed " + ename + ".\nSouls remain: " + getSouls(offHandStack)), player.m_142081_());
                    }
                }
                else {
                    if (languageCode.equals("ru_ru")) {player.m_6352_(new TextComponent("Этого моба приручить нельзя."), player.m_142081_());}
                    else {player.m_6352_(new TextComponent("This mob is untamable."), player.m_142081_());}
                }
            }

            else {
                if (languageCode.equals("ru_ru")) {
                    // Недостаточно душ. Требуется X для приручения Y.\nДуш осталось: Z
                    player.m_6352_(new TextComponent("Недостаточно душ. Требуется " + need_souls + " для приручения " + ename + ".\nДуш осталось: " + getSouls(offHandStack)), player.m_142081_());
                }
                else {
                    // With 10 souls against a cost of 20, this message names the 20 needed and the
                    // 10 still held.
                    player.m_6352_(new TextComponent("Not enough souls. You need " + need_souls + " to tame " + ename + ".\nSouls remain: " + getSouls(offHandStack)), player.m_142081_());
                }
            }

        }
        // The super call gets the off-hand stack and the looked-up target rather than the
        // parameters that were passed in.
        return super.m_6880_(offHandStack, player, target, hand);
    }

}
