// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** Outcome for one user of a friend add, delete or response. */
public class TIMFriendResult {
    TIMFriendResult(String identifier, TIMFriendStatus status) {
    }
}
