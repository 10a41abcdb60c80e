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

    TIMGroupBasicSelfInfo(long joinTime, TIMGroupMemberRoleType role, TIMGroupReceiveMessageOpt opt) {
        this.joinTime = joinTime;
        this.role = role;
        this.recvMsgOption = opt;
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
}
