package com.socket.async.callback;

/**
 * Called when the socket can take more data after a write left bytes queued.
 */
public interface WriteCallback {
    void onWriteable();
}
