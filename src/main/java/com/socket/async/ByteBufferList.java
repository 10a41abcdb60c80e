package com.socket.async;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * A queue of byte buffers read from or to be written to a socket.
 */
public class ByteBufferList {
    private final ArrayDeque<ByteBuffer> buffers = new ArrayDeque<>();
    private int remaining;

    public ByteBufferList() {
    }

    public int remaining() {
        return remaining;
    }

    public boolean hasRemaining() {
        return remaining > 0;
    }

    /** Queues b if it has bytes left; empty buffers are reclaimed. */
    public ByteBufferList add(ByteBuffer b) {
        if (b.remaining() <= 0) {
            reclaim(b);
            return this;
        }
        buffers.add(b);
        remaining += b.remaining();
        return this;
    }

    /** Queues every buffer of bb that still has bytes left. */
    public void addAll(ByteBuffer... bb) {
        for (ByteBuffer b : bb) {
            add(b);
        }
    }

    /** Takes every queued buffer out, leaving this list empty. */
    public ByteBuffer[] getAllArray() {
        ByteBuffer[] ret = buffers.toArray(new ByteBuffer[buffers.size()]);
        buffers.clear();
        remaining = 0;
        return ret;
    }

    /** Gives a buffer back once it has been used (nothing is pooled: it is left to the GC). */
    public static void reclaim(ByteBuffer b) {
        if (b != null) {
            b.clear();
        }
    }
}
