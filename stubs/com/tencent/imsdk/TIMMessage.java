// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * One message: a list of elements. A new message belongs to the logged-in user; sending stamps
 * sender, conversation, time and sequence. Each participant holds its own copy of a sent
 * message (same unique id), so isSelf, status and read state are per holder.
 */
public class TIMMessage {
    final List<TIMElem> elems = new ArrayList<>();
    String sender;
    String owner;
    TIMConversation conversation;
    long timestamp;
    long seq;
    long uniqueId;
    String msgId;
    TIMMessageStatus status = TIMMessageStatus.Sending;
    TIMGroupMemberInfo senderMember;

    public TIMMessage() {
        uniqueId = IMWorld.nextUniqueId();
        msgId = "msg-" + uniqueId;
        sender = IMWorld.loginUser;
        owner = sender;
        timestamp = IMWorld.now();
    }

    /** A copy of a sent message for another holder. */
    TIMMessage copyFor(String holder, TIMConversation conv) {
        TIMMessage copy = new TIMMessage();
        copy.elems.addAll(elems);
        copy.sender = sender;
        copy.owner = holder;
        copy.conversation = conv;
        copy.timestamp = timestamp;
        copy.seq = seq;
        copy.uniqueId = uniqueId;
        copy.msgId = msgId;
        copy.status = status;
        copy.senderMember = senderMember;
        return copy;
    }

    /** Adds an element; returns 0, or 1 when elem is null or already in this message. */
    public int addElement(TIMElem elem) {
        if (elem == null || elems.contains(elem)) {
            return 1;
        }
        elems.add(elem);
        return 0;
    }

    /** The element at i, or null when i is out of range. */
    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public int getElementCount() {
        return elems.size();
    }

    /** The holder's conversation this message is in; null before it is sent. */
    public TIMConversation getConversation() {
        return conversation;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(owner);
    }

    public String getSender() {
        return sender == null ? "" : sender;
    }

    /** The sender's profile as the holder sees it; null when there is no sender yet. */
    public TIMUserProfile getSenderProfile() {
        return sender == null ? null : IMWorld.profile(sender, owner);
    }

    /** The sender's group member info at sending time; null outside groups. */
    public TIMGroupMemberInfo getSenderGroupMemberProfile() {
        return senderMember;
    }

    /** Seconds since the epoch: creation time, then the sending time. */
    public long timestamp() {
        return timestamp;
    }

    /** The core message behind this one; its time() is this message's timestamp. */
    public com.tencent.imcore.Msg getMsg() {
        return new com.tencent.imcore.Msg(timestamp);
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgUniqueId() {
        return uniqueId;
    }

    public void setOfflinePushSettings(TIMMessageOfflinePushSettings settings) {
    }
}
