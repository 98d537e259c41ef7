// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): math helpers.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float value) { return (float) Math.sin(value); }

    public static float m_14089_(float value) { return (float) Math.cos(value); }

    public static int m_184652_(int a, int b) { return -Math.floorDiv(-a, b); }
}
