// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** Unread state of a group request page. */
public class TIMGroupPendencyMeta {
    final long unReadCount;

    TIMGroupPendencyMeta(long unReadCount) {
        this.unReadCount = unReadCount;
    }

    public long getUnReadCount() {
        return unReadCount;
    }
}
