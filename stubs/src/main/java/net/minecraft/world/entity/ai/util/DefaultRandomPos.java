// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a random standing spot near a mob, inside its restriction if it has one.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    public static Vec3 m_148403_(PathfinderMob mob, int horizontal, int vertical) {
        for (int i = 0; i < 10; i++) {
            int x = mob.m_146903_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            int z = mob.m_146907_() + mob.m_217043_().m_188503_(2 * horizontal + 1) - horizontal;
            for (int y = mob.m_146904_() + vertical; y >= mob.m_146904_() - vertical; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                if (!mob.m_9236_().m_8055_(pos.m_7495_()).m_60795_() && mob.m_9236_().m_8055_(pos).m_60795_()) {
                    if (mob.m_21536_() && !mob.m_21444_(pos)) break;
                    return new Vec3(x + 0.5, y, z + 0.5);
                }
            }
        }
        return null;
    }
}
