// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;

/** The logged-in user's own standing in a group. */
public class TIMGroupBasicSelfInfo {
    final long joinTime;
    final TIMGroupMemberRoleType role;
    final TIMGroupReceiveMessageOpt recvMsgOption;
    final long unReadMessageNum;

    TIMGroupBasicSelfInfo(long joinTime, TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt opt, long unread) {
        this.joinTime = joinTime;
        this.role = role;
        this.recvMsgOption = opt;
        this.unReadMessageNum = unread;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }

    public long getUnReadMessageNum() {
        return unReadMessageNum;
    }
}
