package com.socket.async;

import com.socket.async.callback.CompletedCallback;
import com.socket.async.callback.DataEmitter;
import com.socket.async.callback.WriteCallback;

/**
 * A non-blocking socket run by a SelectorLoop: data arrives through the DataEmitter, writes are
 * queued, and the end and close callbacks report how the connection finished.
 */
public interface AsyncSocket {

    void write(ByteBufferList bb);

    void setWriteCallback(WriteCallback callback);

    WriteCallback getWriteCallback();

    void setDataEmitter(DataEmitter emitter);

    DataEmitter getDataEmitter();

    void setEndCallback(CompletedCallback callback);

    CompletedCallback getEndCallback();

    void setClosedCallback(CompletedCallback callback);

    boolean isConnected();

    /** Closes the connection; the close callback is told. */
    void end();

    boolean isPaused();

    void unpause();

    void resume();

    SelectorLoop getSelectorLoop();
}
