// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

import java.util.List;

/** One page of friend requests. */
public class TIMGetFriendFutureListSucc {
    private final List<TIMFriendFutureItem> items;
    private final TIMFriendFutureMeta meta;

    TIMGetFriendFutureListSucc(List<TIMFriendFutureItem> items, TIMFriendFutureMeta meta) {
        this.items = items;
        this.meta = meta;
    }

    /** Newest first. */
    public List<TIMFriendFutureItem> getItems() {
        return items;
    }

    public TIMFriendFutureMeta getMeta() {
        return meta;
    }
}
