/*
 * Registers the defender block's menu type in the mobcontrolrod namespace through a deferred
 * register.
 */
package com.ralveno.mobcontrolrod.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "mobcontrolrod");

    /**
     * The client builds its menu from the block position sent with the screen.
     */
    public static final RegistryObject<MenuType<DefenderBlockMenu>> DEFENDER_BLOCK_MENU =
            MENUS.register("defender_block_menu", () -> IForgeMenuType.create(DefenderBlockMenu::new));

    /**
     * The entries reach the game only once the register is handed to an event bus here; the boot
     * test expects the line for menu mobcontrolrod:defender_block_menu.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
