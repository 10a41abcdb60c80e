// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/** History, unread count, read mark and draft of one conversation. */
public class TIMConversationExt {
    private final TIMConversation conversation;

    public TIMConversationExt(TIMConversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Up to count stored messages older than lastMsg (from the newest when lastMsg is null),
     * newest first.
     */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> cb) {
        if (IMWorld.ownerOf(conversation) == null) {
            IMWorld.fail(cb, 6014, "not logged in");
            return;
        }
        IMWorld.value(cb, page(count, lastMsg));
    }

    private List<TIMMessage> page(int count, TIMMessage lastMsg) {
        List<TIMMessage> out = new ArrayList<>();
        synchronized (IMWorld.LOCK) {
            IMWorld.Conv c = IMWorld.conv(conversation, false);
            if (c == null) {
                return out;
            }
            int end = c.messages.size() - 1;
            if (lastMsg != null) {
                int i = c.messages.indexOf(lastMsg);
                if (i < 0) {
                    // Not stored here (e.g. deleted): continue below its sequence.
                    i = c.messages.size();
                    long s = IMWorld.seqOf(lastMsg);
                    for (int k = 0; k < c.messages.size(); k++) {
                        if (IMWorld.seqOf(c.messages.get(k)) >= s) {
                            i = k;
                            break;
                        }
                    }
                }
                end = i - 1;
            }
            for (int k = end; k >= 0 && out.size() < count; k--) {
                out.add(c.messages.get(k));
            }
        }
        return out;
    }

    /** Messages from others after the read mark (group tips not counted). */
    public long getUnreadMessageNum() {
        synchronized (IMWorld.LOCK) {
            IMWorld.Conv c = IMWorld.conv(conversation, false);
            long n = 0;
            if (c != null) {
                for (TIMMessage m : c.messages) {
                    if (IMWorld.isUnread(c, m)) {
                        n++;
                    }
                }
            }
            return n;
        }
    }

    /** Marks messages read up to lastReadMsg, or all of them when it is null. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack cb) {
        synchronized (IMWorld.LOCK) {
            IMWorld.Conv c = IMWorld.conv(conversation, false);
            if (c != null) {
                long s = lastReadMsg != null ? IMWorld.seqOf(lastReadMsg)
                        : c.messages.isEmpty() ? 0 : IMWorld.seqOf(c.messages.get(c.messages.size() - 1));
                c.readSeq = Math.max(c.readSeq, s);
            }
        }
        IMWorld.ok(cb);
    }

    public boolean hasDraft() {
        return getDraft() != null;
    }

    /** No call sets a draft here, so a conversation has none. */
    public TIMMessageDraft getDraft() {
        return null;
    }
}
