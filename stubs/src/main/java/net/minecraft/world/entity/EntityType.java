// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): entity types with their class, English name, health, attack damage (null for none) and speed.
package net.minecraft.world.entity;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.AbstractFish;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
    /**
     * Health, damage and speed sit on the type here; the game supplies them through attributes,
     * and several types here use a plain base class (creeper as Monster, hoglin as Animal, golems
     * as PathfinderMob) without their own behaviour.
     */
    public static final EntityType<Zombie> f_20501_ = register("zombie", "Zombie", Zombie::new, 20, 3.0, 0.23);
    public static final EntityType<Monster> f_20558_ = register("creeper", "Creeper", Monster::new, 20, 2.0, 0.25);
    public static final EntityType<Blaze> f_20551_ = register("blaze", "Blaze", Blaze::new, 20, 6.0, 0.23);
    public static final EntityType<PiglinBrute> f_20512_ = register("piglin_brute", "Piglin Brute", PiglinBrute::new, 50, 7.0, 0.35);
    public static final EntityType<Monster> f_20566_ = register("enderman", "Enderman", Monster::new, 40, 7.0, 0.3);
    public static final EntityType<Ghast> f_20453_ = register("ghast", "Ghast", Ghast::new, 10, null, 0.1);
    public static final EntityType<Animal> f_20456_ = register("hoglin", "Hoglin", Animal::new, 40, 6.0, 0.3);
    public static final EntityType<PathfinderMob> f_20460_ = register("iron_golem", "Iron Golem", PathfinderMob::new, 100, 15.0, 0.25);
    public static final EntityType<Skeleton> f_20524_ = register("skeleton", "Skeleton", Skeleton::new, 20, 2.0, 0.25);
    public static final EntityType<PathfinderMob> f_20528_ = register("snow_golem", "Snow Golem", PathfinderMob::new, 4, null, 0.2);
    public static final EntityType<Monster> f_20479_ = register("spider", "Spider", Monster::new, 16, 2.0, 0.3);
    public static final EntityType<WitherSkeleton> f_20497_ = register("wither_skeleton", "Wither Skeleton", WitherSkeleton::new, 20, 4.0, 0.25);
    public static final EntityType<Zombie> f_20531_ = register("zombified_piglin", "Zombified Piglin", Zombie::new, 20, 5.0, 0.23);
    public static final EntityType<Piglin> f_20511_ = register("piglin", "Piglin", Piglin::new, 16, 5.0, 0.35);
    public static final EntityType<Animal> f_20555_ = register("chicken", "Chicken", Animal::new, 4, null, 0.25);
    public static final EntityType<Pig> f_20510_ = register("pig", "Pig", Pig::new, 10, null, 0.25);
    public static final EntityType<AbstractFish> f_20556_ = register("cod", "Cod", AbstractFish::new, 3, null, 0.1);
    public static final EntityType<WaterAnimal> f_20480_ = register("squid", "Squid", WaterAnimal::new, 10, null, 0.1);
    public static final EntityType<Drowned> f_20562_ = register("drowned", "Drowned", Drowned::new, 20, 3.0, 0.23);
    public static final EntityType<Pillager> f_20513_ = register("pillager", "Pillager", Pillager::new, 24, 5.0, 0.35);
    public static final EntityType<Slime> f_20526_ = register("slime", "Slime", Slime::new, 4, 2.0, 0.2);
    /**
     * Without a factory, creating these gives null; in the game only the player type creates
     * nothing.
     */
    public static final EntityType<ItemEntity> f_20461_ = register("item", "Item", null, 0, null, 0);
    public static final EntityType<Arrow> f_20548_ = register("arrow", "Arrow", null, 0, null, 0);
    public static final EntityType<SmallFireball> f_20527_ = register("small_fireball", "Small Fireball", null, 0, null, 0);
    public static final EntityType<Player> f_20532_ = register("player", "Player", null, 20, 1.0, 0.1);

    private final EntityFactory<T> factory;
    private final String descriptionId;
    public final float maxHealth;
    public final Double attackDamage;
    public final double movementSpeed;

    private EntityType(EntityFactory<T> factory, String descriptionId, float maxHealth, Double attackDamage, double movementSpeed) {
        this.factory = factory;
        this.descriptionId = descriptionId;
        this.maxHealth = maxHealth;
        this.attackDamage = attackDamage;
        this.movementSpeed = movementSpeed;
    }

    private static <T extends Entity> EntityType<T> register(String id, String name, EntityFactory<T> factory, float health, Double damage, double speed) {
        Language.m_128107_().put("entity.minecraft." + id, name);
        return ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(new ResourceLocation(id), new EntityType<>(factory, "entity.minecraft." + id, health, damage, speed));
    }

    public static ResourceLocation m_20613_(EntityType<?> type) { return ForgeRegistries.ENTITY_TYPES.getKey(type); }

    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }

    /**
     * Tied to having a factory here; the game keeps a separate summon flag, which items, arrows
     * and small fireballs have.
     */
    public boolean isSummonable() { return factory != null; }

    public String m_20675_() { return descriptionId; }

    public Component m_20676_() { return Component.m_237115_(descriptionId); }

    @Override
    public String toString() { return descriptionId; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }
}
