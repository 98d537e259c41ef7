/*
 * Handles a player using this item on a living entity, and holds helpers that read and write an
 * int under "mobcontrolrod.selectedmob" in the stack's CompoundTag, defaulting to 0. Only when the
 * level's f_46443_ flag is false and the off hand is used does it scan the entity's string tags
 * for an owner prefix and compare the text after it with the player's name. On a match it calls
 * MobControlRod.updateToPatrol with the entity and its m_20097_ value; otherwise it sends a
 * refusal. Chat replies are in Russian when the player's language is "ru_ru" and in English
 * otherwise.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

public class PatrolRodItem extends Item {


    /**
     * Only receives messages of exceptions thrown while scanning the entity's tags.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    public PatrolRodItem(Properties properties) {
        super(properties.m_41487_(1));
    }

    /**
     * Returns false when the stack has no CompoundTag, so callers need no null check; otherwise it
     * returns m_128441_ for the key.
     */
    public boolean hasTag(ItemStack stack, String checktag){
        CompoundTag tag = stack.m_41783_();
        if (tag != null){
            if (tag.m_128441_(checktag)){
                return true;
            }
        }
        return false;
    }

    /**
     * Gives 0 both when no tag exists and when the key is missing, so a stored 0 looks the same as
     * an unset value.
     */
    public int getSelectedMob(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            if (tag.m_128441_("mobcontrolrod.selectedmob")) {
                return tag.m_128451_("mobcontrolrod.selectedmob");
            }
        }
        return 0;
    }

    /**
     * A fresh CompoundTag is made when the stack has none, and m_41751_ then stores it on the
     * stack so the write is kept.
     */
    public void setSelectedMob(ItemStack stack, int mobid) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128405_("mobcontrolrod.selectedmob", mobid);
        stack.m_41751_(tag);
    }


    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity, InteractionHand hand){
        ItemStack offHandStack = player.m_21120_(InteractionHand.OFF_HAND);
        // Fetches the entity again from the player's level by its m_19879_ id; this copy is used
        // for the tag scan, the chat names and the super call.
        LivingEntity entity = (LivingEntity) player.m_9236_().m_6815_(livingEntity.m_19879_());
        if (!player.m_9236_().f_46443_) {
            if (hand == InteractionHand.OFF_HAND) {
                // The cast is needed for getLanguage.
                ServerPlayer serverPlayer = (ServerPlayer) player;
                String languageCode = serverPlayer.getLanguage();
                boolean owned = false;
                String ownername="";
                // The owner's name follows the "mobcontrolrod:ownedby" prefix in one of the entity tags
                try {
                    for (String tag: entity.m_19880_()) {
                        if (tag.contains("mobcontrolrod:ownedby")){
                            owned = true;
                            // For "mobcontrolrod:ownedbyabc" the split gives ["", "abc"], so "abc"
                            // is the owner. When several tags match, the last one wins. A tag that
                            // is exactly the prefix splits to one element, so [1] throws, and the
                            // catch below logs it.
                            ownername = tag.split("mobcontrolrod:ownedby")[1];
                        }
                    }
                }catch (Exception exc){
                    LOGGER.info(exc.getMessage());
                }
                if (owned){
                    // Exact, case-sensitive match against the player's name string.
                    if (ownername.equals(player.m_7755_().getString())){
                        MobControlRod.updateToPatrol(livingEntity, livingEntity.m_20097_());
                        if(languageCode.equals("ru_ru")){
                            player.m_213846_(Component.m_237113_("Вы отдали приказ патруля для " + entity.m_7755_().getString()));
                        }else {
                            player.m_213846_(Component.m_237113_("You gave patrol order for " + entity.m_7755_().getString()));
                        }
                    }else{
                        if(languageCode.equals("ru_ru")) {
                            player.m_213846_(Component.m_237113_("Этот моб вам не принадлежит!"));
                        }else{
                            player.m_213846_(Component.m_237113_("This mob is not yours!"));
                        }
                    }
                }else {
                    if(languageCode.equals("ru_ru")) {
                        player.m_213846_(Component.m_237113_("Этот моб вам не принадлежит!"));
                    }else {
                        player.m_213846_(Component.m_237113_("This mob is not yours!"));
                    }
                }
            }
        }
        // Runs on every path and passes the off-hand stack and the re-fetched entity, not the
        // arguments received.
        return super.m_6880_(offHandStack,player,entity,hand);
    }

}
