// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a registry held in insertion order; all registries are listed in the order their register events fire.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a registry as a name-ordered map plus a reverse map that matches values by identity, and
 * records itself in the static REGISTRIES map when built; registering a name twice throws.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    public static final Map<ResourceKey<? extends Registry<?>>, ForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(String name) {
        this.key = ResourceKey.m_135788_(new ResourceLocation(name));
        REGISTRIES.put(key, this);
    }

    @SuppressWarnings("unchecked")
    public static <V> ForgeRegistry<V> byKey(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) REGISTRIES.get(key);
    }

    public <T extends V> T register(ResourceLocation name, T value) {
        if (byName.containsKey(name)) throw new IllegalStateException("Duplicate registration " + name);
        byName.put(name, value);
        byValue.put(value, name);
        return value;
    }

    @Override
    public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override
    public ResourceLocation getKey(V value) { return byValue.get(value); }

    @Override
    public V getValue(ResourceLocation name) { return byName.get(name); }

    @Override
    public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    @Override
    public Collection<V> getValues() { return byName.values(); }

    public Map<ResourceLocation, V> getEntries() { return byName; }

    @Override
    public Iterator<V> iterator() { return byName.values().iterator(); }
}
