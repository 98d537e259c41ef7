// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a registered config: its type, spec and file name.
package net.minecraftforge.fml.config;

public class ModConfig {
    private final Type type;
    private final IConfigSpec<?> spec;
    private final String modId;

    public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public Type getType() { return type; }

    public IConfigSpec<?> getSpec() { return spec; }

    public String getModId() { return modId; }

    public String getFileName() { return modId + "-" + type.name().toLowerCase(java.util.Locale.ROOT) + ".toml"; }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
