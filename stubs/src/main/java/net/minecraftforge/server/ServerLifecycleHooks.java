// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): knows the running server.
package net.minecraftforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Stand-in hook: the launcher sets the server it starts. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
