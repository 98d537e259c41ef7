// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a flying mob (no pathfinding).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class FlyingMob extends Mob {
    protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
        super(type, level);
    }
}
