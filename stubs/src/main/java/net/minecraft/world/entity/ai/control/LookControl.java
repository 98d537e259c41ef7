// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): where a mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    private Entity lookAt;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24960_(Entity entity, float yMax, float xMax) { this.lookAt = entity; }
}
