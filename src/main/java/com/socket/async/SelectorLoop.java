package com.socket.async;

import android.util.Log;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * One thread running a Selector for SocketConnections: it reads from connections whose key is
 * readable, tells writable ones they can write, and runs posted tasks. Connections are attached
 * to their SelectionKey.
 */
public class SelectorLoop {
    private static final String TAG = "SelectorLoop";

    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private Selector selector;
    private Thread thread;
    private long bytesSent;

    /** The loop's thread (started on first use). */
    public synchronized Thread getThread() {
        if (thread == null) {
            start();
        }
        return thread;
    }

    private void start() {
        try {
            selector = Selector.open();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, TAG);
        thread.setDaemon(true);
        thread.start();
    }

    /** Runs r on the loop's thread. */
    public void post(Runnable r) {
        getThread();
        tasks.add(r);
        selector.wakeup();
    }

    /** Counts bytes written by the connections. */
    void onDataSent(int bytes) {
        bytesSent += bytes;
    }

    private void loop() {
        while (true) {
            Runnable task;
            while ((task = tasks.poll()) != null) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    Log.e(TAG, "task failed", e);
                }
            }
            try {
                selector.select();
            } catch (IOException e) {
                Log.e(TAG, "select failed", e);
                return;
            }
            Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
            while (keys.hasNext()) {
                SelectionKey key = keys.next();
                keys.remove();
                Object attachment = key.attachment();
                if (!(attachment instanceof SocketConnection)) {
                    continue;
                }
                SocketConnection connection = (SocketConnection) attachment;
                try {
                    if (key.isReadable()) {
                        connection.readData();
                    }
                    if (key.isValid() && key.isWritable()) {
                        connection.onWriteReady();
                    }
                } catch (CancelledKeyException e) {
                    connection.end();
                }
            }
        }
    }
}
