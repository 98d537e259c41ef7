// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): navigation: the mob walks straight toward its path target, its type's speed times the modifier per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    private Vec3 target;
    protected double f_26497_;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    /**
     * Always returns true here; Minecraft's navigation returns false when it cannot make a path to
     * the point.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        this.target = new Vec3(x, y, z);
        this.f_26497_ = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) { return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed); }

    public boolean m_26571_() { return target == null; }

    public void m_26573_() { target = null; }

    public void m_7638_() {
        if (target == null) return;
        Vec3 way = target.m_82546_(f_26494_.m_20182_());
        double step = f_26494_.m_6095_().movementSpeed * f_26497_;
        Vec3 next = way.m_82553_() <= step ? target : f_26494_.m_20182_().m_82549_(way.m_82541_().m_82490_(step));
        double y = next.f_82480_;
        while (!f_26495_.m_8055_(net.minecraft.core.BlockPos.m_274561_(next.f_82479_, y, next.f_82481_)).m_60795_()) y = Math.floor(y) + 1;
        f_26494_.m_6034_(next.f_82479_, y, next.f_82481_);
        if (next == target) target = null;
    }
}
