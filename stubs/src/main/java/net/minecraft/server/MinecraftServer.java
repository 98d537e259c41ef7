// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the integrated server: one overworld, its players, and its tick (with Forge's tick events around it).
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import java.util.List;
import java.util.function.BooleanSupplier;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }

    public ServerLevel m_129783_() { return overworld; }

    public PlayerList m_6846_() { return playerList; }

    public int m_129921_() { return tickCount; }

    public void m_5705_(BooleanSupplier hasTimeLeft) {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, hasTimeLeft, this));
        overworld.m_8793_(hasTimeLeft);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, hasTimeLeft, this));
    }
}
