/*
 * Declares the mod's items and registers them with Forge through a single deferred register. Each
 * public field holds a lazy handle; the item inside it is built only when Forge fires the item
 * registry event on the mod event bus. The special behaviour lives in the MobControlRodItem,
 * CreativeMobControlRodItem, MobCommandsRodItem and PatrolRodItem subclasses. All other entries
 * are plain items or a block item. Nothing here is registered until register is called with the
 * mod event bus.
 */
package com.ralveno.mobcontrolrod.item.custom;

import com.ralveno.mobcontrolrod.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Every name passed to ITEMS.register is placed in the "mobcontrolrod" namespace, so
     * "zombie_soul" becomes the id "mobcontrolrod:zombie_soul". Each name must be unique within
     * this register and must be a valid resource path, such as lowercase letters, digits and
     * underscores.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "mobcontrolrod");




    /**
     * Calling get() on any of these RegistryObjects before the item registry event has run throws,
     * so use them only after registration has happened.
     */
    public static final RegistryObject<Item> MobControlRod = ITEMS.register("mobcontrolrod",
            () -> new MobControlRodItem(new Item.Properties()));

    public static final RegistryObject<Item> MobControlCore = ITEMS.register("mobcontrolcore",
            () -> new Item(new Item.Properties()));

    /**
     * The soul and core items below carry no behaviour of their own. They are bare Item instances,
     * so any use they have comes from code or data elsewhere that refers to them by field or id.
     */
    public static final RegistryObject<Item> ZombieSoul = ITEMS.register("zombie_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> CreeperSoul = ITEMS.register("creeper_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> BrutalPiglinSoul = ITEMS.register("brutalpiglin_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> WitherSkeletonSoul = ITEMS.register("witherskeleton_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SkeletonSoul = ITEMS.register("skeleton_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SpiderSoul = ITEMS.register("spider_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> ZombiePiglinSoul = ITEMS.register("zombiepiglin_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> EndermanSoul = ITEMS.register("enderman_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SnowGolemSoul = ITEMS.register("snowgolem_soul",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> IronGolemSoul = ITEMS.register("irongolem_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> BlazeSoul = ITEMS.register("blaze_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> HoglinSoul = ITEMS.register("hoglin_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GhastSoul = ITEMS.register("ghast_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> PiglinSoul = ITEMS.register("piglin_soul",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> HellCore = ITEMS.register("hell_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> OverworldCore = ITEMS.register("overworld_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> GolemCore = ITEMS.register("golem_core",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> EmeraldStick = ITEMS.register("emerald_stick",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> EmptySpawnEgg = ITEMS.register("empty_spawn_egg",
            () -> new Item(new Item.Properties()));


    public static final RegistryObject<Item> CreativeMobControlRod = ITEMS.register("creative_mobcontrolrod",
            () -> new CreativeMobControlRodItem(new Item.Properties()));

    public static final RegistryObject<Item> MobCommandsRod = ITEMS.register("mobcommandsrod",
            () -> new MobCommandsRodItem(new Item.Properties()));

    public static final RegistryObject<Item> PatrolRod = ITEMS.register("patrolrod",
            () -> new PatrolRodItem(new Item.Properties()));

    /**
     * ModBlocks.DEFENDER_BLOCK.get() sits inside the supplier so that it runs during item
     * registration, after Forge has already registered blocks. Moving that call out to class load
     * would fail, because the block would not exist yet.
     */
    public static final RegistryObject<Item> DefenderBlock = ITEMS.register("defender_block",
            () -> new BlockItem(ModBlocks.DEFENDER_BLOCK.get(), new Item.Properties()));






    /**
     * This must be called while the mod is being constructed, with the mod's own event bus. If it
     * is called late or with a different bus, none of the suppliers above run and every get()
     * fails.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
