// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the vanilla items the mod names, and a spawn egg for each living entity type.
package net.minecraft.world.item;

import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Collectors;

public class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_42411_ = register("bow");
    public static final Item f_42717_ = register("crossbow");
    public static final Item f_42713_ = register("trident");
    public static final Item f_42412_ = register("arrow");
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42420_ = register("wooden_sword");
    public static final Item f_42425_ = register("stone_sword");
    public static final Item f_42430_ = register("golden_sword");
    public static final Item f_42383_ = register("iron_sword");
    public static final Item f_42388_ = register("diamond_sword");
    public static final Item f_42393_ = register("netherite_sword");
    public static final Item f_42433_ = register("golden_axe");
    public static final Item f_42407_ = register("leather_helmet");
    public static final Item f_42408_ = register("leather_chestplate");
    public static final Item f_42462_ = register("leather_leggings");
    public static final Item f_42463_ = register("leather_boots");
    public static final Item f_42468_ = register("iron_helmet");
    public static final Item f_42469_ = register("iron_chestplate");
    public static final Item f_42470_ = register("iron_leggings");
    public static final Item f_42471_ = register("iron_boots");
    public static final Item f_42472_ = register("diamond_helmet");
    public static final Item f_42473_ = register("diamond_chestplate");
    public static final Item f_42474_ = register("diamond_leggings");
    public static final Item f_42475_ = register("diamond_boots");
    public static final Item f_42480_ = register("netherite_helmet");
    public static final Item f_42481_ = register("netherite_chestplate");
    public static final Item f_42482_ = register("netherite_leggings");
    public static final Item f_42483_ = register("netherite_boots");

    static {
        for (EntityType<?> type : new ArrayList<>(ForgeRegistries.ENTITY_TYPES.getValues())) {
            // Adds a zero-colour egg for each summonable type registered when this class loads;
            // the game has a fixed egg list, with none for some summonable types such as the
            // lightning bolt.
            if (type.isSummonable()) register(EntityType.m_20613_(type).m_135815_() + "_spawn_egg", new SpawnEggItem(type, 0, 0, new Item.Properties()));
        }
    }

    private static Item register(String id) { return register(id, new Item(new Item.Properties())); }

    private static Item register(String id, Item item) {
        // Also sets a title-cased name in Language (iron_ingot gives Iron Ingot); the game takes
        // names from language files.
        String name = Arrays.stream(id.split("_")).map(w -> Character.toUpperCase(w.charAt(0)) + w.substring(1)).collect(Collectors.joining(" "));
        Language.m_128107_().put("item.minecraft." + id, name);
        return ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation(id), item);
    }
}
