// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the AbstractFish class; behaviour comes from its EntityType.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;

import net.minecraft.world.level.Level;

public class AbstractFish extends WaterAnimal {
    public AbstractFish(EntityType<? extends AbstractFish> type, Level level) {
        super(type, level);
    }
}
