// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the PiglinBrute class; behaviour comes from its EntityType.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;

import net.minecraft.world.level.Level;

public class PiglinBrute extends AbstractPiglin {
    public PiglinBrute(EntityType<? extends PiglinBrute> type, Level level) {
        super(type, level);
    }
}
