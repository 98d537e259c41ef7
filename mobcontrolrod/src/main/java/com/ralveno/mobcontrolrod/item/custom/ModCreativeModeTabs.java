/*
 * Holds a deferred register with one creative tab, and a register method that attaches it to the
 * mod event bus; MobControlRod's constructor calls that method. The tab is built from an ItemStack
 * supplier for the rod, a component made from the key creativetab.mobcontrolrod, and a callback
 * that adds the mod's items in a fixed order.
 */
package com.ralveno.mobcontrolrod.item.custom;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    /**
     * The namespace is the literal "mobcontrolrod", the same value as MobControlRod.MODID.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "mobcontrolrod");

    /**
     * Registered under the id mobcontrolrod. Every ModItems .get() call sits inside a lambda, so
     * none runs when this class loads; they run only when the tab is built or its icon and
     * contents are asked for.
     */
    public static final RegistryObject<CreativeModeTab> MOB_CONTROL_TAB = CREATIVE_MODE_TABS.register("mobcontrolrod",
            () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.MobControlRod.get()))
                    .m_257941_(Component.m_237115_("creativetab.mobcontrolrod"))
                    .m_257501_((pParameters, pOutput) -> {
                        // Entries are accepted in this order: rod, souls, cores, creative rod and
                        // empty egg, crafting materials, then the commands rod, patrol rod and
                        // defender block.
                        pOutput.m_246326_(ModItems.MobControlRod.get());

                        pOutput.m_246326_(ModItems.BlazeSoul.get());
                        pOutput.m_246326_(ModItems.BrutalPiglinSoul.get());
                        pOutput.m_246326_(ModItems.CreeperSoul.get());
                        pOutput.m_246326_(ModItems.EndermanSoul.get());
                        pOutput.m_246326_(ModItems.GhastSoul.get());
                        pOutput.m_246326_(ModItems.HoglinSoul.get());
                        pOutput.m_246326_(ModItems.IronGolemSoul.get());
                        pOutput.m_246326_(ModItems.PiglinSoul.get());
                        pOutput.m_246326_(ModItems.SkeletonSoul.get());
                        pOutput.m_246326_(ModItems.SnowGolemSoul.get());
                        pOutput.m_246326_(ModItems.SpiderSoul.get());
                        pOutput.m_246326_(ModItems.WitherSkeletonSoul.get());
                        pOutput.m_246326_(ModItems.ZombiePiglinSoul.get());
                        pOutput.m_246326_(ModItems.ZombieSoul.get());

                        pOutput.m_246326_(ModItems.GolemCore.get());
                        pOutput.m_246326_(ModItems.HellCore.get());
                        pOutput.m_246326_(ModItems.OverworldCore.get());

                        pOutput.m_246326_(ModItems.CreativeMobControlRod.get());
                        pOutput.m_246326_(ModItems.EmptySpawnEgg.get());

                        pOutput.m_246326_(ModItems.EmeraldStick.get());
                        pOutput.m_246326_(ModItems.MobControlCore.get());

                        pOutput.m_246326_(ModItems.MobCommandsRod.get());
                        pOutput.m_246326_(ModItems.PatrolRod.get());
                        pOutput.m_246326_(ModItems.DefenderBlock.get());
                    }).m_257652_());

    /**
     * Must run while the mod is constructing, before the mod bus fires its registry events.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
