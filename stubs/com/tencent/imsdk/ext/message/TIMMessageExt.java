// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMMessage;

/** Extra operations on one message held by the logged-in user. */
public class TIMMessageExt {
    private final TIMMessage msg;

    public TIMMessageExt(TIMMessage msg) {
        this.msg = msg;
    }

    /** Deletes the message from its holder's conversation (status HasDeleted). */
    public boolean remove() {
        return msg != null && IMWorld.removeMessage(msg);
    }
}
