// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the server's player: prints every message it is sent, and keeps its client language.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    private String language = "en_us";
    private GameType gameType = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public String getLanguage() { return language; }

    /** Stand-in for the client-information packet that carries the client's language. */
    public void setLanguage(String language) { this.language = language; }

    public boolean m_143403_(GameType type) {
        boolean changed = type != gameType;
        gameType = type;
        return changed;
    }

    @Override
    public void m_213846_(Component message) {
        System.out.println("[to " + m_36316_().getName() + "] " + message.getString());
    }
}
