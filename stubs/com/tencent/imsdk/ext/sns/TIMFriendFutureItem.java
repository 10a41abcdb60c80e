// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMUserProfile;

/** One friend request as one side sees it: received (IN), sent (OUT) or decided. */
public class TIMFriendFutureItem {
    final String identifier;
    TIMFutureFriendType type;
    final String addWording;
    final long addTime;
    /** The remark the requester gives the other user once they are friends. */
    String remark = "";

    TIMFriendFutureItem(String identifier, TIMFutureFriendType type, String addWording, long addTime) {
        this.identifier = identifier;
        this.type = type;
        this.addWording = addWording;
        this.addTime = addTime;
    }

    /** The other user. */
    public String getIdentifier() {
        return identifier;
    }

    public TIMFutureFriendType getType() {
        return type;
    }

    public String getAddWording() {
        return addWording;
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    /** The other user's profile as the logged-in user sees it now. */
    public TIMUserProfile getProfile() {
        return IMWorld.profileOf(identifier);
    }
}
