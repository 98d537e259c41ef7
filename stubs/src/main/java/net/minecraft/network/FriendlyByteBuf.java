// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a byte buffer for the data sent with a menu; handed on to java.nio.
package net.minecraft.network;

import net.minecraft.core.BlockPos;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    private final ByteBuffer buffer = ByteBuffer.allocate(1024);

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        buffer.putInt(pos.m_123341_()).putInt(pos.m_123342_()).putInt(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() { return new BlockPos(buffer.getInt(), buffer.getInt(), buffer.getInt()); }

    /** Stand-in hook: what was written becomes readable, as after a trip over the network. */
    public FriendlyByteBuf sent() {
        buffer.flip();
        return this;
    }
}
