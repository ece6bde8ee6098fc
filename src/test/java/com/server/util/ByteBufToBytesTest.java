/*
 * Feeds a 13-byte body to ByteBufToBytes in three chunks and releases each chunk straight after
 * reading it. The reader must copy the bytes, since readFull has to return the whole body.
 */
package com.server.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.Test;

public class ByteBufToBytesTest {

    @Test
    public void bodyIsAssembledFromReleasedChunks() {
        byte[] body = "hello, xinxin".getBytes();
        ByteBufToBytes reader = new ByteBufToBytes(body.length);

        // Cuts give chunks of 4, 1 and 8 bytes, summing to 13.
        int[] cuts = { 0, 4, 5, 13 };
        for (int i = 0; i + 1 < cuts.length; i++) {
            assertFalse(reader.isEnd());
            ByteBuf chunk = Unpooled.copiedBuffer(body, cuts[i], cuts[i + 1] - cuts[i]);
            reader.reading(chunk);
            chunk.release();
        }
        assertTrue(reader.isEnd());
        assertArrayEquals(body, reader.readFull());
    }
}
