// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the server's level: ticks its entities and block entities.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer m_7654_() { return server; }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entities) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); }

    @SuppressWarnings("unchecked")
    public void m_8793_(BooleanSupplier hasTimeLeft) {
        // Only advances game time and ticks entities and ticking block entities; the game's level
        // tick also runs weather, time of day, chunks and scheduled block ticks.
        gameTime++;
        for (Entity e : new ArrayList<>(entities)) if (!e.m_213877_()) e.m_8119_();
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            if (be.m_58901_() || !(be.m_58900_().m_60734_() instanceof EntityBlock block)) continue;
            BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, be.m_58900_(), (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), be.m_58900_(), be);
        }
    }

    /** Stand-in hook for a world saved and loaded again: mobs start with their own goals, block entities are saved and loaded anew. */
    public void reload() {
        for (Entity e : entities) if (e instanceof net.minecraft.world.entity.Mob mob) mob.reload();
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockEntity loaded = be.m_58903_().m_155264_(be.m_58899_(), be.m_58900_());
            loaded.m_142466_(be.m_187482_());
            m_151523_(loaded);
        }
    }
}
