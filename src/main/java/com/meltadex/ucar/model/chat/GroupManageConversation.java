package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.content.Intent;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.chat.GroupManageMessageActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * The "group notices" row of the conversation list: the latest join request or invitation and how
 * many are unread. Tapping it opens the group request list.
 */
public class GroupManageConversation extends Conversation {
    private TIMGroupPendencyItem lastMessage;
    private long unreadCount;

    public GroupManageConversation(TIMGroupPendencyItem message) {
        this.lastMessage = message;
        this.name = "群管理通知";
    }

    public void setLastMessage(TIMGroupPendencyItem message) {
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
        if (lastMessage == null || lastMessage.getPendencyType() == null) {
            return "";
        }
        String from = lastMessage.getFromUser();
        String to = lastMessage.getToUser();
        switch (lastMessage.getPendencyType()) {
            case INVITED_BY_OTHER:
                return from + "邀请" + to + "加入" + lastMessage.getGroupId();
            case APPLY_BY_SELF:
                return from + "申请加入" + lastMessage.getGroupId();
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
        readAllMessage();
        context.startActivity(new Intent(context, GroupManageMessageActivity.class));
    }

    /** Reports every request up to the latest one as read. */
    @Override
    public void readAllMessage() {
        if (lastMessage != null) {
            TIMGroupManagerExt.getInstance().reportGroupPendency(lastMessage.getAddTime(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess() {
                    unreadCount = 0;
                }
            });
        }
    }
}
