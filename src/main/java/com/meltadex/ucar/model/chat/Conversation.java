package com.meltadex.ucar.model.chat;

import android.content.Context;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * One row of the conversation list: a chat (NormalConversation) or a system box (new friends,
 * group requests). Subclasses supply the last message, unread count and where a tap leads.
 */
public abstract class Conversation {

    /** Peer id: "ucar" + user id for a chat, the group id for a group. */
    protected String identify;
    protected TIMConversationType type;
    protected String name;
    /** Avatar URL or resid when known (group face or user avatar). */
    protected String avatar;
    protected long memberNum;
    protected TIMGroupDetailInfo groupDetailInfo;

    public String getIdentify() {
        return identify;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** The fetched avatar (URL or resid); null until known. */
    public String getIconAvatar() {
        return avatar;
    }

    /** Group details once loaded (groups only); null before. */
    public TIMGroupDetailInfo getGroupDetailInfo() {
        return groupDetailInfo;
    }

    /** Placeholder drawable shown while no avatar URL is known. */
    public abstract int getAvatar();

    public abstract String getLastMessageSummary();

    /** Time of the last message in seconds; 0 when there is none. */
    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void navToDetail(Context context);

    public abstract void readAllMessage();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Conversation)) {
            return false;
        }
        Conversation that = (Conversation) o;
        return identify != null && identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        int result = identify != null ? identify.hashCode() : 0;
        return 31 * result + (type != null ? type.hashCode() : 0);
    }
}
