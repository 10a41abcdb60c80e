// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMConversationType;

/** Names one sent message (e.g. a revoked one) by conversation, sequence and unique id. */
public class TIMMessageLocator {
    private final TIMConversationType conversationType;
    private final String conversationId;
    private final long seq;
    private final long uniqueId;
    private final long timestamp;
    private final boolean self;

    TIMMessageLocator(TIMConversationType type, String id, long seq, long uniqueId, long timestamp, boolean self) {
        this.conversationType = type;
        this.conversationId = id;
        this.seq = seq;
        this.uniqueId = uniqueId;
        this.timestamp = timestamp;
        this.self = self;
    }

    public TIMConversationType getConversationType() {
        return conversationType;
    }

    public String getConversationId() {
        return conversationId;
    }

    public long getSeq() {
        return seq;
    }

    public long getRand() {
        return uniqueId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }
}
