// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a config specification, filled from a parsed TOML config.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void acceptConfig(CommentedConfig data);
}
