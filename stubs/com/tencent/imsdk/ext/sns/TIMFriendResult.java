// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** Outcome for one user of a friend add, delete or response. */
public class TIMFriendResult {
    private final String identifier;
    private final TIMFriendStatus status;

    TIMFriendResult(String identifier, TIMFriendStatus status) {
        this.identifier = identifier;
        this.status = status;
    }

    /** The SDK's spelling. */
    public String getIdentifer() {
        return identifier;
    }

    public TIMFriendStatus getStatus() {
        return status;
    }
}
