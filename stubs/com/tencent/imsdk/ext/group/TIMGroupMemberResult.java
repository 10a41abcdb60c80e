// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** Outcome for one user of a kick or an invitation. */
public class TIMGroupMemberResult {
    private final String user;
    private final long result;

    TIMGroupMemberResult(String user, long result) {
        this.user = user;
        this.result = result;
    }

    public String getUser() {
        return user;
    }

    /** 0 failed, 1 done, 2 nothing to do (not a member for a kick, already one for an invite). */
    public long getResult() {
        return result;
    }
}
