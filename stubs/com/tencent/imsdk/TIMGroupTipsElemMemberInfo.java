// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** One changed member inside a ModifyMemberInfo tip. */
public class TIMGroupTipsElemMemberInfo {
    final long shutupTime;

    TIMGroupTipsElemMemberInfo(String identifier, long shutupTime) {
        this.shutupTime = shutupTime;
    }

    /** Mute duration in seconds; 0 when the mute was lifted. */
    public long getShutupTime() {
        return shutupTime;
    }
}
