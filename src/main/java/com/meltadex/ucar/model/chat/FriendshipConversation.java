package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.content.Intent;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.chat.FriendshipManageMessageActivity;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;

/**
 * The "new friends" row of the conversation list: the latest friend request and how many are
 * unread. Tapping it opens the friend request list.
 */
public class FriendshipConversation extends Conversation {
    private TIMFriendFutureItem lastMessage;
    private long unreadCount;

    public FriendshipConversation(TIMFriendFutureItem message) {
        this.lastMessage = message;
        this.name = "新朋友";
    }

    public void setLastMessage(TIMFriendFutureItem message) {
        this.lastMessage = message;
    }

    public void setUnreadCount(long unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public int getAvatar() {
        return R.mipmap.placeholder;
    }

    @Override
    public String getLastMessageSummary() {
        if (lastMessage == null) {
            return "";
        }
        String who = lastMessage.getProfile() != null ? lastMessage.getProfile().getNickName() : null;
        if (who == null || who.length() == 0) {
            who = lastMessage.getIdentifier();
        }
        if (lastMessage.getType() == null) {
            return "";
        }
        switch (lastMessage.getType()) {
            case TIM_FUTURE_FRIEND_PENDENCY_IN_TYPE:
                return who + "请求添加你为好友";
            case TIM_FUTURE_FRIEND_PENDENCY_OUT_TYPE:
                return "你请求添加" + who + "为好友";
            case TIM_FUTURE_FRIEND_DECIDE_TYPE:
                return "你已添加" + who + "为好友";
            case TIM_FUTURE_FRIEND_RECOMMEND_TYPE:
                return "系统推荐" + who;
            default:
                return "";
        }
    }

    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getAddTime();
    }

    @Override
    public long getUnreadNum() {
        return unreadCount;
    }

    @Override
    public void navToDetail(Context context) {
        context.startActivity(new Intent(context, FriendshipManageMessageActivity.class));
    }

    /** Requests are marked read by the request list screen itself. */
    @Override
    public void readAllMessage() {
        unreadCount = 0;
    }
}
