// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a handle to an entry that exists once its register event has run.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        Object value = ForgeRegistry.REGISTRIES.get(registryKey).getValue(name);
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return (T) value;
    }

    public ResourceLocation getId() { return name; }

    public boolean isPresent() { return ForgeRegistry.REGISTRIES.get(registryKey).containsKey(name); }
}
