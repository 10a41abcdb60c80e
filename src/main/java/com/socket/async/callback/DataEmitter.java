package com.socket.async.callback;

import com.socket.async.AsyncSocket;
import com.socket.async.ByteBufferList;

/**
 * Receives the data read from a socket. It must consume what it is given (take the buffers out of
 * data), or the socket stops emitting until it is resumed.
 */
public interface DataEmitter {
    void onDataAvailable(AsyncSocket socket, ByteBufferList data);
}
