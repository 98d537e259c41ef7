// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a spawn egg of one entity type.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;

import java.util.IdentityHashMap;
import java.util.Map;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<?>, SpawnEggItem> f_43201_ = new IdentityHashMap<>();
    private final EntityType<?> f_43204_;

    public SpawnEggItem(EntityType<?> type, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.f_43204_ = type;
        f_43201_.put(type, this);
    }

    public static SpawnEggItem m_43213_(EntityType<?> type) { return f_43201_.get(type); }

    public EntityType<?> m_43228_(CompoundTag tag) { return f_43204_; }
}
