// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the signed-in user (offline).
package net.minecraft.client;

public class User {
    private final String name;

    public User(String name) {
        this.name = name;
    }

    public String m_92546_() { return name; }
}
