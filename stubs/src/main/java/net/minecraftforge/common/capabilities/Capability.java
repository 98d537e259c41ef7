// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a capability key.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
