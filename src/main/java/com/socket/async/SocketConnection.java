/*
 * Wraps a non-blocking SocketChannel on a SelectorLoop as an AsyncSocket. When the channel is
 * readable, readData reads into a buffer from the allocator, queues it in pendingBuffers and emits
 * it through DataUtil; when it is writable, onWriteReady notifies the write callback. write and
 * unpause re-post themselves onto the loop's thread, so channel writes and selection-key changes
 * happen there. reportClosed and reportException each fire at most once, and deferException holds
 * an error back while buffered data remains. init and attach must both run before any I/O, since
 * the channel and selection key come from them.
 */
package com.socket.async;

import android.util.Log;

import com.socket.async.callback.CompletedCallback;
import com.socket.async.callback.DataEmitter;
import com.socket.async.callback.WriteCallback;
import com.socket.async.util.ByteBufferAllocator;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class SocketConnection implements AsyncSocket {

    ByteBufferAllocator allocator;
    CompletedCallback closeCallback;
    private SelectorLoop selectorLoop;
    DataEmitter dataEmitter;
    WriteCallback writeCallback;
    private CompletedCallback endCallback;
    InetSocketAddress address;
    private SelectionKey selectionKey;
    private ChannelWrapper channel;
    private ByteBufferList pendingBuffers = new ByteBufferList();

    SocketConnection() {

    }

    void init(SocketChannel socket, InetSocketAddress remote) throws IOException {
        address = remote;
        allocator = new ByteBufferAllocator();
        channel = new SocketChannelWrapper(socket);
    }


    void attach(SelectorLoop selectorLoop, SelectionKey key) {
        this.selectorLoop = selectorLoop;
        selectionKey = key;
    }

    /**
     * With bytes left after a write, OP_WRITE is set so the loop calls onWriteReady later; with
     * none left it is cleared. A cancelled key surfaces as an IOException, so write's catch closes
     * the connection.
     */
    private void setWriteInterest(int remaining) throws IOException {
        if (!selectionKey.isValid()) {
            throw new IOException(new CancelledKeyException());
        }
        else if (remaining > 0) {
            assert !channel.isChunked();
            selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_WRITE);
        }
        else {
            selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);
        }
    }

    public void onWriteReady() {
        // For a non-chunked channel, write interest is cleared on each wake-up, and the next write
        // re-arms it through setWriteInterest if data is left over.
        if (!channel.isChunked()) {
            selectionKey.interestOps(selectionKey.interestOps() & ~SelectionKey.OP_WRITE);
        }

        if (writeCallback != null) {
            writeCallback.onWriteable();
        }
    }

    @Override
    public void setEndCallback(CompletedCallback callback) {
        endCallback = callback;
    }


    private void dispatchData() {
        // Drains buffers still held from an earlier call before any new read.
        if (pendingBuffers.hasRemaining()) {
            DataUtil.emitAllData(this, pendingBuffers);
        }
    }

    boolean exceptionReported;
    void reportException(Exception e) {
        // The flag limits the end callback to one call: after one report, later errors from read,
        // write or unpause are ignored.
        if (exceptionReported)
            return;
        exceptionReported = true;

        // With no end callback, a null cause (normal end of stream) is dropped and a real
        // exception is only logged.
        if (endCallback != null)
            endCallback.onCompleted(e);
        else if (e != null)
            Log.e("NIO", "Unhandled exception", e);
    }

    /**
     * Cancelling the key removes the channel from the selector, and a failure while closing is
     * ignored so callers still go on to report the close.
     */
    public void close() {
        selectionKey.cancel();
        try {
            channel.close();
        }
        catch (IOException e) {
        }
    }

    Exception pendingException;
    // Holds the exception back while buffered data is still waiting to be emitted
    void deferException(Exception e) {
        // With nothing buffered, the error is reported at once; otherwise it waits in
        // pendingException until unpause dispatches the data and passes it back here.
        if (!pendingBuffers.hasRemaining())
            reportException(e);
        else
            pendingException = e;
    }

    boolean paused = false;
    

    /**
     * Returns the bytes read in this call, for example 512 for a 512-byte read, and 0 when paused
     * or when read returns -1 at end of stream.
     */
    int readData() {
        int ret = 0;
        dispatchData();

        if (!paused)
        {
            try {
                boolean needsClose = false;
                ByteBuffer b = allocator.allocate();
                long read = channel.read(b);
                // a negative count means the stream has ended
                if (read < 0) {
                    needsClose = true;
                    close();
                }
                else {
                    ret += read;
                }
                if (read > 0) {
                    allocator.track(read);
                    ((Buffer) b).flip();
                    pendingBuffers.add(b);
                    DataUtil.emitAllData(this, pendingBuffers);
                }
                else {
                    // A read of zero or less leaves the buffer empty, so it goes back through
                    // reclaim instead of into the queue.
                    ByteBufferList.reclaim(b);
                }
                if (needsClose) {
                    // End of stream is reported with a null cause only after the data read so far
                    // was emitted, and it is deferred if some is still buffered.
                    deferException(null);
                    reportClosed(null);
                }
            }
            catch (Exception e) {
                // A failure in reading or emitting closes the channel and reports the exception
                // both as the end (possibly deferred) and as the close.
                close();
                deferException(e);
                reportClosed(e);
            }
        }
        return ret;
    }

    @Override
    public void resume() {
        channel.resume();
    }

    @Override
    public void setClosedCallback(CompletedCallback callback) {
        closeCallback = callback;
    }

    boolean closeReported;
    protected void reportClosed(final Exception ex) {
        if (closeReported)
            return;
        closeReported = true;

        if (closeCallback != null) {
            closeCallback.onCompleted(ex);
            closeCallback = null;
        }
    }

    @Override
    public void write(final ByteBufferList bb) {
        // Called from another thread, write re-posts itself to the loop, so only the loop thread
        // touches the channel and key.
        if (selectorLoop.getThread() != Thread.currentThread()) {
            selectorLoop.post(new Runnable() {
                @Override
                public void run() {
                    write(bb);
                }
            });
            return;
        }

        if (!channel.isConnected()) {
            assert !channel.isChunked();
            return;
        }
        try {
            // remaining minus bb.remaining() afterward is the bytes sent. For example, if 1000
            // bytes are queued and the channel takes 600, 400 stay in bb, OP_WRITE is set and
            // onDataSent gets 600.
            int remaining = bb.remaining();
            ByteBuffer[] buffers = bb.getAllArray();
            channel.write(buffers);
            // Putting the array back into bb keeps the bytes the channel did not take, for the
            // next writable event.
            bb.addAll(buffers);

            setWriteInterest(bb.remaining());

            selectorLoop.onDataSent(remaining - bb.remaining());
        }
        catch (IOException e) {
            close();
            deferException(e);
            reportClosed(e);
        }
    }

    @Override
    public DataEmitter getDataEmitter() {
        return dataEmitter;
    }

    @Override
    public void setDataEmitter(DataEmitter emitter) {
        dataEmitter = emitter;
    }

    @Override
    public WriteCallback getWriteCallback() {
        return writeCallback;
    }

    @Override
    public void setWriteCallback(WriteCallback callback) {
        writeCallback = callback;
    }

    @Override
    public CompletedCallback getEndCallback() {
        return endCallback;
    }

    @Override
    public boolean isConnected() {
        // A closed channel and a cancelled key each count as disconnected.
        return channel.isConnected() && selectionKey.isValid();
    }

    @Override
    public void end() {
        // end reports the close with a null cause, but it does not call the end callback.
        close();
        reportClosed(null);
    }

    @Override
    public void unpause() {
        if (selectorLoop.getThread() != Thread.currentThread()) {
            selectorLoop.post(new Runnable() {
                @Override
                public void run() {
                    unpause();
                }
            });
            return;
        }
        
        if (!paused)
            return;
        paused = false;
        try {
            // A failure re-arming read interest, such as on a cancelled key, is ignored, and the
            // isConnected check below covers that case.
            selectionKey.interestOps(selectionKey.interestOps() | SelectionKey.OP_READ);
        }
        catch (Exception e) {
            
        }
        dispatchData();
        // Once disconnected, the held exception, or null, goes back through deferException so the
        // end is reported after the buffered data was dispatched.
        if (!isConnected())
            deferException(pendingException);
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public SelectorLoop getSelectorLoop() {
        return selectorLoop;
    }

}
