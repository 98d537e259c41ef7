// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the sound manager; the stand-in has no audio and prints what would play.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;

public class SoundManager {
    public void m_120367_(SimpleSoundInstance sound) {
        System.out.println("[sound] " + sound.event().m_11660_());
    }
}
