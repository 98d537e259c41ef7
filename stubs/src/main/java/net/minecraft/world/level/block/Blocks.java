// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the vanilla blocks the mod and the flat world use.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Blocks {
    public static final Block f_50016_ = register("air");
    public static final Block f_50752_ = register("bedrock");
    public static final Block f_50069_ = register("stone");
    public static final Block f_50493_ = register("dirt");
    public static final Block f_50440_ = register("grass_block");
    public static final Block f_50090_ = register("diamond_block");

    private static Block register(String id) {
        return ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation(id), new Block(BlockBehaviour.Properties.m_284310_()));
    }
}
