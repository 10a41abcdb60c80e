package com.socket.async;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * ChannelWrapper over a TCP SocketChannel.
 */
class SocketChannelWrapper extends ChannelWrapper {
    private final SocketChannel channel;

    SocketChannelWrapper(SocketChannel channel) throws IOException {
        this.channel = channel;
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isConnected() {
        return channel.isConnected();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    @Override
    public int read(ByteBuffer buffer) throws IOException {
        return channel.read(buffer);
    }

    @Override
    public long write(ByteBuffer[] src) throws IOException {
        return channel.write(src);
    }

    @Override
    public void resume() {
    }
}
