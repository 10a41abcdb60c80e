/*
 * Serializable entry for a conversation list whose fields serve both joined and left groups.
 * compareTo orders entries by their conversation's last message time, newest first, so both
 * entries need a non-null conversation.
 */
package com.meltadex.ucar.model.chat;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ClubBean;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiscussionBean implements Serializable, Comparable {
    public String name;                 //离开时指代userid
    public String avatar;               //离开时指代assistentID
    public TIMConversationType conversationType;     // 会话类型：群聊
    public String identify;             // 会话标识：对于群聊是商家的群ID
    public int viewType;                // 列表页面：取值：Chat  Group Discussion   box
    public String title;                // 系统群bid
    public String bid;                  // 组ID
    public String lastmsg;              // 最后一条消息
    public long lasttime;               // 最后消息时间
    public String clubcode;             // 商家的code
    public long newmsgcnt;              // 未读数
    public int groupType;               // 加入群：旧聊天室，服务私信，静默群，勿扰群
    public ClubBean clubBean;           // 加入群：协会信息bean
    public Conversation conversation;   // 离开群时会话
    public List<UserProfile> userlist = new ArrayList<>(); // 离开群：时存放FriendBean
    public List<DiscussionBean> groupList = new ArrayList<>();// 加入群：协会服务列表bean
    public TIMGroupMemberRoleType roleType;//身份类型：用于让社群聊天列表按此排序
    @Override
    public int compareTo(Object bean) {
        // Any other type throws ClassCastException, matching the Comparable contract.
        if (!(bean instanceof DiscussionBean))
            throw new ClassCastException();
        // Subtracting this time from the other's puts later entries first: this at 200 and other
        // at 100 gives -100, so -1 and this sorts ahead. Returning the sign instead of casting the
        // long to int keeps large gaps from overflowing.
        long diff = ((DiscussionBean) bean).conversation.getLastMessageTime() - this.conversation.getLastMessageTime();
        return diff > 0 ? 1 : diff < 0 ? -1 : 0;
    }

}
