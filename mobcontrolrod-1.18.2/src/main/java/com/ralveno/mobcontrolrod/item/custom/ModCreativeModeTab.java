/*
 * Defines a creative-mode tab named "mobcontroltab" whose m_6976_ override returns a new stack of
 * ModItems.MobControlRod on every call.
 */
package com.ralveno.mobcontrolrod.item.custom;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTab {
    public static final CreativeModeTab MOB_CONTROL_TAB = new CreativeModeTab("mobcontroltab") {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(ModItems.MobControlRod.get());
        }
    };
}
