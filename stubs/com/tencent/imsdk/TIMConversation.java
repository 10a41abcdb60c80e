// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/**
 * One user's conversation with a peer (a user for C2C, a group id for Group, "" for System).
 * TIMManager.getConversation gives the logged-in user's; the same object comes back each time.
 */
public class TIMConversation {
    final String owner;
    final TIMConversationType type;
    final String peer;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer == null ? "" : peer;
    }

    public String getPeer() {
        return peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    /**
     * Sends msg as this conversation's owner: stores it, stamps sender, time and sequence, hands
     * a copy to each receiver (the peer, or the other group members) and to the message
     * listeners when the receiver is the logged-in user, then calls back onSuccess(msg).
     * Fails (status SendFail) when not logged in (6014), the message is empty or the peer is
     * invalid (6017), a media file is missing (6004), the group does not exist (10010), the
     * sender is not a member (10007) or is muted (10017).
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        IMWorld.send(this, msg, cb);
    }
}
