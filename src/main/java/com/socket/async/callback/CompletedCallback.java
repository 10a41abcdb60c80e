package com.socket.async.callback;

/**
 * Called once when an operation or a connection ends; ex is null for a clean end.
 */
public interface CompletedCallback {
    void onCompleted(Exception ex);
}
