// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import java.util.List;

/** One page of group join requests. */
public class TIMGroupPendencyListGetSucc {
    private final TIMGroupPendencyMeta meta;
    private final List<TIMGroupPendencyItem> pendencies;

    TIMGroupPendencyListGetSucc(TIMGroupPendencyMeta meta, List<TIMGroupPendencyItem> pendencies) {
        this.meta = meta;
        this.pendencies = pendencies;
    }

    public TIMGroupPendencyMeta getPendencyMeta() {
        return meta;
    }

    /** Newest first. */
    public List<TIMGroupPendencyItem> getPendencies() {
        return pendencies;
    }
}
