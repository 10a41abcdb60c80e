// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;

/** A group's details together with the logged-in user's standing in it. */
public class TIMGroupCacheInfo {
    private final TIMGroupDetailInfo groupInfo;
    private final TIMGroupBasicSelfInfo selfInfo;

    TIMGroupCacheInfo(TIMGroupDetailInfo groupInfo, TIMGroupBasicSelfInfo selfInfo) {
        this.groupInfo = groupInfo;
        this.selfInfo = selfInfo;
    }

    /** Made by the stand-in for group listeners. */
    public static TIMGroupCacheInfo of(IMWorld.Group g, String user) {
        synchronized (IMWorld.LOCK) {
            return new TIMGroupCacheInfo(TIMGroupDetailInfo.of(g), TIMGroupManagerExt.selfInfo(g, user));
        }
    }

    public TIMGroupDetailInfo getGroupInfo() {
        return groupInfo;
    }

    public TIMGroupBasicSelfInfo getSelfInfo() {
        return selfInfo;
    }
}
