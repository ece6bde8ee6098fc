package com.server.util;

import io.netty.buffer.ByteBuf;

/**
 * Gathers an HTTP body of a known length (Content-Length) from the chunks it arrives in. The
 * chunks are copied, so the caller may release each one after reading it.
 */
public class ByteBufToBytes {
    private final byte[] data;
    private int length;

    public ByteBufToBytes(int len) {
        data = new byte[Math.max(len, 0)];
    }

    /**
     * Takes the readable bytes of the chunk; bytes beyond the announced length are left unread.
     */
    public void reading(ByteBuf datas) {
        int n = Math.min(datas.readableBytes(), data.length - length);
        datas.readBytes(data, length, n);
        length += n;
    }

    public boolean isEnd() {
        return length >= data.length;
    }

    /**
     * The body gathered so far (all of it once isEnd()).
     */
    public byte[] readFull() {
        if (length == data.length) {
            return data;
        }
        byte[] part = new byte[length];
        System.arraycopy(data, 0, part, 0, length);
        return part;
    }
}
