// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the Pig class; behaviour comes from its EntityType.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

import net.minecraft.world.level.Level;

public class Pig extends Animal {
    public Pig(EntityType<? extends Pig> type, Level level) {
        super(type, level);
    }
}
