// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a registry's type, used only as a key's type argument.
package net.minecraft.core;

public interface Registry<T> {
}
