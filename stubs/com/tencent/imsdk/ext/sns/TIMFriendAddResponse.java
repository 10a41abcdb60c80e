// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** An answer to a received friend request. */
public class TIMFriendAddResponse {
    final String identifier;
    TIMFriendResponseType type = TIMFriendResponseType.Agree;

    public TIMFriendAddResponse(String identifier) {
        this.identifier = identifier;
    }

    public void setType(TIMFriendResponseType type) {
        this.type = type;
    }
}
