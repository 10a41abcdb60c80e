// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * A snapshot of one group member. Callers build one (user and role) to name initial members
 * when creating a group; queries return filled copies.
 */
public class TIMGroupMemberInfo {
    String user = "";
    TIMGroupMemberRoleType role = TIMGroupMemberRoleType.Normal;
    String nameCard = "";
    long joinTime;
    long silenceSeconds;
    Map<String, byte[]> customInfo = new HashMap<>();

    public TIMGroupMemberInfo() {
    }

    public TIMGroupMemberInfo(String user) {
        setUser(user);
    }

    public void setUser(String user) {
        this.user = user == null ? "" : user;
    }

    public String getUser() {
        return user;
    }

    public void setRoleType(TIMGroupMemberRoleType role) {
        this.role = role;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public String getNameCard() {
        return nameCard;
    }

    /** Join time, in seconds since the epoch. */
    public long getJoinTime() {
        return joinTime;
    }

    /** The time (seconds since the epoch) until which the member is muted; 0 when not muted. */
    public long getSilenceSeconds() {
        return silenceSeconds;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
