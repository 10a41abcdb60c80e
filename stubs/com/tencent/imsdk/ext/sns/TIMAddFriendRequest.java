// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** One friend request: whom to add, with wording, source and the remark to give them. */
public class TIMAddFriendRequest {
    String identifier;
    String addWording = "";
    String addSource = "";
    String remark = "";
    String friendGroup = "";

    public TIMAddFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording == null ? "" : addWording;
    }

    public void setAddrSource(String addSource) {
        this.addSource = addSource == null ? "" : addSource;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup == null ? "" : friendGroup;
    }
}
