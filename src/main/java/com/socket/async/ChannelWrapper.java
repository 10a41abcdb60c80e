package com.socket.async;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The channel under a SocketConnection.
 */
abstract class ChannelWrapper {

    /** True for datagram-like channels that write whole chunks (never partial writes). */
    public abstract boolean isChunked();

    public abstract boolean isConnected();

    public abstract void close() throws IOException;

    /** Bytes read into buffer, or -1 at the end of the stream. */
    public abstract int read(ByteBuffer buffer) throws IOException;

    public abstract long write(ByteBuffer[] src) throws IOException;

    /** Nothing to do for stream channels; chunked ones restart their reads. */
    public abstract void resume();
}
