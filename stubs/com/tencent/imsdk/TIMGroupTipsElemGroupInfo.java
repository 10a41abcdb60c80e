// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** One changed group field inside a ModifyGroupInfo tip. */
public class TIMGroupTipsElemGroupInfo {
    final TIMGroupTipsGroupInfoType type;

    TIMGroupTipsElemGroupInfo(TIMGroupTipsGroupInfoType type, String content) {
        this.type = type;
    }

    public TIMGroupTipsGroupInfoType getType() {
        return type;
    }
}
