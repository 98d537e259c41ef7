// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a data-fixer type, only passed as null.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
