/*
 * A single-item rod that, when used on a living entity from the off hand while f_46443_ is false,
 * checks the entity's ownership tag against the player's name. On a match it stores the entity id
 * in the off-hand stack's CompoundTag and calls MobControlRod.setMaster; otherwise it only sends a
 * refusal message. getSelectedMob and setSelectedMob read and write that same
 * "mobcontrolrod.selectedmob" key.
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

public class MobCommandsRodItem extends Item {
    private static final Logger LOGGER = LogUtils.getLogger();

    public MobCommandsRodItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    /**
     * Returns false when the stack has no CompoundTag at all, so callers need no null check of
     * their own.
     */
    public boolean hasTag(ItemStack stack, String checktag){
        CompoundTag tag = stack.m_41783_();
        if(tag != null && tag.m_128441_(checktag)){
            return true;
        }
        return false;
    }
    
    /**
     * An absent tag or key yields 0, so a stored id of 0 reads the same as no selection.
     */
    public int getSelectedMob(ItemStack stack){
        CompoundTag tag = stack.m_41783_();
            if(tag != null && tag.m_128441_("mobcontrolrod.selectedmob")){
                return tag.m_128451_("mobcontrolrod.selectedmob");
            }
        return 0;
    }

    public void setSelectedMob(ItemStack stack,int mobid) {
        CompoundTag tag = stack.m_41783_();
        // A newly created tag is referenced only here, so the m_41751_ call at the end is what
        // stores it on the stack.
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128405_("mobcontrolrod.selectedmob", mobid);
        stack.m_41751_(tag);
    }

    @Override
    public InteractionResult m_6880_(ItemStack itemStack, Player player, LivingEntity livingEntity,
            InteractionHand hand) {
                // The off-hand stack is fetched up front because the selection is written to it
                // and it, not itemStack, is passed to super at the end.
                ItemStack is = player.m_21120_(InteractionHand.OFF_HAND);
                // Looks the target up again by its numeric id in the player's level; if this gives
                // null, the tag loop below throws, the catch logs it and owned stays false.
                LivingEntity e = (LivingEntity) player.m_9236_().m_6815_(livingEntity.m_19879_());

        if (!player.m_9236_().f_46443_ && hand == InteractionHand.OFF_HAND) {
            ServerPlayer sp = (ServerPlayer) player;
            String languageCode = sp.getLanguage();

            boolean owned = false;
            String ownername = "";
            try {
                // Ownership is stored as an entity tag with the owner's name appended
                for (String tag : e.m_19880_()) {
                    // A tag "mobcontrolrod:ownedbyAlex" splits into ["", "Alex"], so ownername
                    // becomes "Alex", and a later matching tag overwrites an earlier one. A tag
                    // that is only the marker splits into an empty array, index 1 throws, and the
                    // catch logs it with owned already true and ownername unchanged.
                    if (tag.contains("mobcontrolrod:ownedby")) {
                        owned = true;
                        ownername = tag.split("mobcontrolrod:ownedby")[1];
                    }
                }
            } catch (Exception exc) {
                LOGGER.info(exc.getMessage());
            }

            if (owned) {
                // The owner is matched by an exact, case-sensitive comparison of name strings.
                if (ownername.equals(player.m_7755_().getString())) {
                    this.setSelectedMob(is, e.m_19879_());
                    MobControlRod.setMaster(e, sp, false);

                    // Only the exact code "ru_ru" gets Russian; every other language gets English.
                    if (languageCode.equals("ru_ru")) {
                        player.m_213846_(
                                Component.m_237113_("Вы успешно выбрали моба для приказов: " + e.m_7755_().getString()));
                    } else {
                        player.m_213846_(
                                Component.m_237113_("You successfully selected mob for commands: "+e.m_7755_().getString()));
                    }
                } else {
                    if (languageCode.equals("ru_ru")) {
                        player.m_213846_(Component.m_237113_("Этот моб вам не принадлежит!"));
                    } else {
                        player.m_213846_(Component.m_237113_("This mob is not yours!"));
                    }
                }
            } else {
                // A mob with no ownership tag gets the same refusal as one owned by another
                // player.
                if (languageCode.equals("ru_ru")) {
                    player.m_213846_(Component.m_237113_("Этот моб вам не принадлежит!"));
                } else {
                    player.m_213846_(Component.m_237113_("This mob is not yours!"));
                }
            }

        }
        // Every path, including other hands and f_46443_ being true, ends here with the off-hand
        // stack and the looked-up entity instead of the original arguments.
        return super.m_6880_(is, player, e, hand);
    }


}
