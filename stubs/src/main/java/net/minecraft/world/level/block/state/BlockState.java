// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a block's (only) state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() { return block; }

    /**
     * Unlike the game, cave and void air don't count here.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_155947_() { return block instanceof EntityBlock; }

    @Override
    public String toString() { return "Block{" + block + "}"; }
}
