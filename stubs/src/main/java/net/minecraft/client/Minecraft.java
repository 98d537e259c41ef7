// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the client: its user and sound manager.
package net.minecraft.client;

import net.minecraft.client.sounds.SoundManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User("Dev");
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() { return INSTANCE; }

    public User m_91094_() { return user; }

    public SoundManager m_91106_() { return soundManager; }
}
