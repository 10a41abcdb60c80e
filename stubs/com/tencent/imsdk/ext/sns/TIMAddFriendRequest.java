// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** One friend request: whom to add, with wording and the remark to give them (the source is not kept). */
public class TIMAddFriendRequest {
    String identifier;
    String addWording = "";
    String remark = "";

    public TIMAddFriendRequest(String identifier) {
        this.identifier = identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setAddWording(String addWording) {
        this.addWording = addWording == null ? "" : addWording;
    }

    public void setAddrSource(String addSource) {
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? "" : remark;
    }
}
