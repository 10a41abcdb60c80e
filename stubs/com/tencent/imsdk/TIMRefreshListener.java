// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.List;

public interface TIMRefreshListener {
    /** Local data was refreshed (after login). */
    void onRefresh();

    /** These conversations changed (after login: all of the user's conversations). */
    void onRefreshConversation(List<TIMConversation> conversations);
}
