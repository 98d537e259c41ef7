// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a sound to play.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance {
    private final SoundEvent event;

    private SimpleSoundInstance(SoundEvent event) {
        this.event = event;
    }

    public static SimpleSoundInstance m_119745_(SoundEvent event) { return new SimpleSoundInstance(event); }

    public SoundEvent event() { return event; }
}
