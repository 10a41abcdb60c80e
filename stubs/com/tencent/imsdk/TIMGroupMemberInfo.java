// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** A snapshot of one group member, as queries return it. */
public class TIMGroupMemberInfo {
    String user = "";
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    String nameCard = "";
    long silenceSeconds;

    public TIMGroupMemberInfo() {
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** The time (seconds since the epoch) until which the member is muted; 0 when not muted. */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
