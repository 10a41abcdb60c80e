// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/**
 * A group notice to one user (request to join, accepted, refused, kicked, group deleted,
 * invited, admin granted or taken), delivered in the System conversation.
 */
public class TIMGroupSystemElem extends TIMElem {
    final TIMGroupSystemElemType subtype;
    final String groupId;

    TIMGroupSystemElem(TIMGroupSystemElemType subtype, String groupId, String opUser, String opReason) {
        type = TIMElemType.GroupSystem;
        this.subtype = subtype;
        this.groupId = groupId == null ? "" : groupId;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }
}
