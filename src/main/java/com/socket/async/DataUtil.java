package com.socket.async;

import com.socket.async.callback.DataEmitter;

/**
 * Hands pending data to a socket's DataEmitter.
 */
class DataUtil {

    /**
     * Emits list to the socket's emitter until it is empty, the socket is paused or the emitter
     * is removed. An emitter that takes nothing stops the loop; the data stays pending.
     */
    static void emitAllData(SocketConnection socket, ByteBufferList list) {
        DataEmitter emitter;
        int remaining;
        while (!socket.isPaused() && (emitter = socket.getDataEmitter()) != null
                && (remaining = list.remaining()) > 0) {
            emitter.onDataAvailable(socket, list);
            if (remaining == list.remaining() && emitter == socket.getDataEmitter()) {
                break;
            }
        }
    }
}
