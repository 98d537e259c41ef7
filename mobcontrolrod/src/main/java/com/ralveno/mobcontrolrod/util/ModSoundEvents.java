package com.ralveno.mobcontrolrod.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModSoundEvents {

    public static DeferredRegister<SoundEvent> SOUNDS;

    public static RegistryObject<SoundEvent> TUTORIALSOUND;

    /**
     * Client-side only, since it uses net.minecraft.client classes. TUTORIALSOUND must be assigned
     * and registered before this runs, or get() throws before the null check is reached.
     */
    public static void playCustomSound() {
        Minecraft mc = Minecraft.m_91087_();
        SoundManager soundManager = mc.m_91106_();

        // Get the SoundEvent from the RegistryObject
        SoundEvent soundEvent = TUTORIALSOUND.get();

        // Check if the SoundEvent is available
        if (soundEvent == null) {
            // A null event skips playback silently instead of failing.
            return;  // Early return if soundEvent is null
        }

        soundEvent.m_11660_();

        // Create the SimpleSoundInstance for the SoundEvent
        SimpleSoundInstance soundInstance = SimpleSoundInstance.m_119745_(soundEvent);

        // Play the sound using the SoundManager
        soundManager.m_120367_(soundInstance);
    }
}
