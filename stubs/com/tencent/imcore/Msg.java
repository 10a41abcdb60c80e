// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imcore;

/** The SDK's core view of a message, as returned by TIMMessage.getMsg(). */
public class Msg {
    private final long time;

    public Msg(long time) {
        this.time = time;
    }

    /** The message time, in seconds since the epoch (the same as TIMMessage.timestamp()). */
    public long time() {
        return time;
    }
}
