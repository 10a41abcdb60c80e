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

    /** Own messages, and others' ones up to the conversation's read mark, are read. */
    public boolean isRead() {
        if (msg == null) {
            return false;
        }
        IMWorld.Conv c = IMWorld.conv(msg.getConversation(), false);
        return c == null || !IMWorld.isUnread(c, msg);
    }

    public TIMMessageLocator getMessageLocator() {
        return TIMConversationExt.locatorOf(msg);
    }

    public boolean checkEquals(TIMMessageLocator locator) {
        return msg != null && locator != null && msg.getMsgUniqueId() == locator.getRand();
    }
}
