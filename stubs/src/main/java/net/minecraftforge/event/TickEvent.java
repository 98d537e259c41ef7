// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): tick events.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

import java.util.function.BooleanSupplier;

public class TickEvent extends Event {
    public final Phase phase;

    /**
     * This stub keeps only the phase, unlike Forge's TickEvent, which also records the tick type
     * and logical side.
     */
    protected TickEvent(Phase phase) {
        this.phase = phase;
    }

    public enum Phase {
        START, END
    }

    public static class ServerTickEvent extends TickEvent {
        private final BooleanSupplier haveTime;
        private final MinecraftServer server;

        public ServerTickEvent(Phase phase, BooleanSupplier haveTime, MinecraftServer server) {
            super(phase);
            this.haveTime = haveTime;
            this.server = server;
        }

        public MinecraftServer getServer() { return server; }

        public boolean haveTime() { return haveTime.getAsBoolean(); }
    }
}
