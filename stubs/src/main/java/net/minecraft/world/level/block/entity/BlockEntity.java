// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a block entity, with Forge's load hook and capabilities.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class BlockEntity {
    private final BlockEntityType<?> f_58855_;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private final BlockState f_58856_;
    protected boolean f_58859_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.f_58855_ = type;
        this.f_58858_ = pos;
        this.f_58856_ = state;
    }

    public BlockEntityType<?> m_58903_() { return f_58855_; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return f_58856_; }

    public Level m_58904_() { return f_58857_; }

    public void m_142339_(Level level) { this.f_58857_ = level; }

    public void m_142466_(CompoundTag tag) {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public void m_6596_() {
        if (f_58857_ != null) m_155232_(f_58857_, f_58858_, f_58856_);
    }

    /**
     * Only tells the level; the game also updates comparator neighbours when the state is not air.
     */
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) {
        level.m_151543_(pos);
    }

    public void m_7651_() {
        f_58859_ = true;
        invalidateCaps();
    }

    public boolean m_58901_() { return f_58859_; }

    public void onLoad() {
    }

    public void invalidateCaps() {
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) { return getCapability(cap, null); }

    /**
     * Always empty; the game's version returns capabilities attached to the block entity.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) { return LazyOptional.empty(); }
}
