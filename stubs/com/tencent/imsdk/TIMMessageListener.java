// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** New messages for the logged-in user; returning true stops later listeners seeing them. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
