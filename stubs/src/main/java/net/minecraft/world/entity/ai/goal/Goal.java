// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): an AI goal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.util.Mth;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> f_25326_ = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public boolean m_6767_() { return true; }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public boolean m_183429_() { return false; }

    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        f_25326_.clear();
        f_25326_.addAll(flags);
    }

    public EnumSet<Flag> m_7684_() { return f_25326_; }

    protected int m_183277_(int ticks) { return m_183429_() ? ticks : m_186073_(ticks); }

    protected static int m_186073_(int ticks) { return Mth.m_184652_(ticks, 2); }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag {
        MOVE, LOOK, JUMP, TARGET
    }
}
