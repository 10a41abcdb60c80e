// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import java.util.List;

/** The logged-in user's conversation list. */
public class TIMManagerExt {
    private static final TIMManagerExt INSTANCE = new TIMManagerExt();

    public static TIMManagerExt getInstance() {
        return INSTANCE;
    }

    /** Conversations that hold messages, latest activity first. */
    public List<TIMConversation> getConversationList() {
        return IMWorld.conversations(IMWorld.loginUser());
    }

    /** Removes the conversation and its messages; false when there was none. */
    public boolean deleteConversationAndLocalMsgs(TIMConversationType type, String peer) {
        return IMWorld.deleteConversation(IMWorld.loginUser(), type, peer);
    }
}
