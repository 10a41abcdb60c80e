package com.socket.async.util;

import java.nio.ByteBuffer;

/**
 * Sizes read buffers to the traffic: the next buffer is twice the last read, kept between 4 KB
 * and 256 KB.
 */
public class ByteBufferAllocator {
    private static final int MIN_ALLOC = 4096;
    private static final int MAX_ALLOC = 256 * 1024;

    private int currentAlloc = MIN_ALLOC;

    public ByteBufferAllocator() {
    }

    public ByteBuffer allocate() {
        return ByteBuffer.allocate(currentAlloc);
    }

    /** Records that read bytes were read into the last buffer. */
    public void track(long read) {
        currentAlloc = (int) Math.min(MAX_ALLOC, Math.max(MIN_ALLOC, read * 2));
    }
}
