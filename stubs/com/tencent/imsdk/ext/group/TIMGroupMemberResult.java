// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** Outcome for one user of a kick. */
public class TIMGroupMemberResult {
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.result = result;
    }

    /** 0 failed, 1 done, 2 nothing to do (not a member). */
    public long getResult() {
        return result;
    }
}
