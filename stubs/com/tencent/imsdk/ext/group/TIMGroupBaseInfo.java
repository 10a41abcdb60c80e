// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

/** One group of the logged-in user's group list. */
public class TIMGroupBaseInfo {
    final String groupId;
    final String groupName;
    final String groupType;
    final String faceUrl;
    final TIMGroupBasicSelfInfo selfInfo;

    TIMGroupBaseInfo(String groupId, String groupName, String groupType, String faceUrl, TIMGroupBasicSelfInfo selfInfo) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.faceUrl = faceUrl;
        this.selfInfo = selfInfo;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /** "Public", "Private" or "ChatRoom". */
    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public TIMGroupBasicSelfInfo getSelfInfo() {
        return selfInfo;
    }
}
