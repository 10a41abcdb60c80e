// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;

/** One request to join a group, pending in the group's list. */
public class TIMGroupPendencyItem {
    private final String groupId;
    private final String fromUser;
    private final long addTime;

    /** Made by TIMGroupManager.applyJoinGroup. */
    public TIMGroupPendencyItem(String groupId, String fromUser) {
        this.groupId = groupId;
        this.fromUser = fromUser;
        this.addTime = IMWorld.now();
    }

    public String getGroupId() {
        return groupId;
    }

    /** The applicant. */
    public String getFromUser() {
        return fromUser;
    }

    /** Who handles it: the group (empty for join requests). */
    public String getToUser() {
        return "";
    }

    /** Seconds since the epoch. */
    public long getAddTime() {
        return addTime;
    }

    public TIMGroupPendencyGetType getPendencyType() {
        return TIMGroupPendencyGetType.APPLY_BY_SELF;
    }

    /** NOT_HANDLED: the app answers join requests through its own server, not through the IM. */
    public TIMGroupPendencyHandledStatus getHandledStatus() {
        return TIMGroupPendencyHandledStatus.NOT_HANDLED;
    }
}
