// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A group event (join, quit, kick, role or info change) delivered as a message in the group. */
public class TIMGroupTipsElem extends TIMElem {
    TIMGroupTipsType tipsType;
    String groupName = "";
    TIMUserProfile opUserInfo;
    final List<String> userList = new ArrayList<>();
    final Map<String, TIMUserProfile> changedUserInfo = new HashMap<>();
    final Map<String, TIMGroupMemberInfo> changedGroupMemberInfo = new HashMap<>();
    final List<TIMGroupTipsElemGroupInfo> groupInfoList = new ArrayList<>();
    final List<TIMGroupTipsElemMemberInfo> memberInfoList = new ArrayList<>();

    TIMGroupTipsElem(TIMGroupTipsType tipsType) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public String getGroupName() {
        return groupName;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    /** The users the event is about (joined, quit, kicked, role or info changed). */
    public List<String> getUserList() {
        return userList;
    }

    public Map<String, TIMUserProfile> getChangedUserInfo() {
        return changedUserInfo;
    }

    public Map<String, TIMGroupMemberInfo> getChangedGroupMemberInfo() {
        return changedGroupMemberInfo;
    }

    public List<TIMGroupTipsElemGroupInfo> getGroupInfoList() {
        return groupInfoList;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
