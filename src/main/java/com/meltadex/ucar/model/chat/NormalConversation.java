/*
 * Wraps one IM SDK conversation as a list entry and fills in its display name, avatar URL and
 * group member count. The constructor injects dependencies first, then starts a lookup that
 * depends on the conversation type. For a group, it requests the group's details. For any other
 * peer, it takes a name at once from the friend cache, or else the raw peer id, and it also sends
 * a profile request. Each successful lookup writes the shared fields and posts a
 * ConversationEvent. The last message is supplied separately through setLastMessage.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ConversationEvent;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BatchUserProfile;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.message.TIMConversationExt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class NormalConversation extends Conversation {
    /**
     * Package-private and assigned by NormalConversation_MembersInjector during the constructor's
     * inject call, so it is null until then.
     */
    UCarApi api;
    UserManager wrapper;

    public NormalConversation(TIMConversation tiMConversation) {
        // Must run before getUserFaceUrl below, because that method dereferences the injected api
        // field.
        CTApplication.getComponent().inject(this);
        this.conversation = tiMConversation;
        this.type = tiMConversation.getType();
        this.identify = tiMConversation.getPeer();
        // Both lookups finish in callbacks, so name may still be unset or provisional when the
        // constructor returns.
        if (type == TIMConversationType.Group) {
            getGroupNameById(identify);
        }else{
            // The profile request is keyed by the value DialogUtils.getUserId returns for the peer
            // id, while the friend cache lookup below uses the peer id itself.
            getUserFaceUrl(DialogUtils.getUserId(identify));
            FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(identify);
            // Falls back to the peer id when the friend cache has no profile; the profile
            // request's success handler also writes name and avatar.
            name = friendProfile == null ? identify :  friendProfile.getName();
        }
    }

    private void getGroupNameById(final String identify) {
        List<String> groupList = new ArrayList<>();
        groupList.add(identify);
        TIMGroupManagerExt.getInstance().getGroupDetailInfo(groupList, new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
            // Failures are ignored, leaving name, avatar and memberNum unchanged and posting no
            // event.
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
                // Only entry 0 is read, matching the single id placed in the request list.
                groupDetailInfo = timGroupDetailInfos.get(0);
                name = timGroupDetailInfos.get(0).getGroupName();
                avatar = timGroupDetailInfos.get(0).getFaceUrl();
                memberNum = timGroupDetailInfos.get(0).getMemberNum();
                // An empty group name is replaced by the group id, so a group with name "" is
                // listed under its identify value.
                if(name.equals("")){
                    name = identify;
                }
                // Posted after all four fields are written, so listeners see a consistent entry.
                refresh();
            }
        });
    }

    private TIMConversation conversation;
    private Message lastMessage;

    private void getUserFaceUrl(final String identify){
        List<String> l = new ArrayList<>();
        l.add(identify);
        // Requests one user's data; on success the first entry's profile name and avatar replace
        // the current values, overriding the friend-cache name.
        api.getUserList("0", "profile", l)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<BatchUserProfile>() {
                    // Failures are dropped: the name set in the constructor stays and no event is
                    // posted.
                    @Override
                    public void onFailure(Throwable e) {
                    }

                    @Override
                    public void onSuccess(BatchUserProfile batchUserProfile) {
                        name = batchUserProfile.userlist.get(0).profile.name;
                        avatar = batchUserProfile.userlist.get(0).profile.avatar;
                        refresh();
                    }
                }));

    }

    /**
     * Picks the first non-empty value among remark, nickname and identifier; for example, remark
     * "" and nickname "nick" give "nick". Assumes remark and nickname are non-null.
     */
    public static String getUserName(TIMUserProfile self) {
        String name = "";
        if (!self.getRemark().equals("")) {
            name = self.getRemark();
        } else if (!self.getNickName().equals(""))
            name = self.getNickName();
        else name = self.getIdentifier();
        return name;
    }

    @Override
    public int getAvatar() {
        return R.mipmap.placeholder;
    }

    @Override
    public String getLastMessageSummary() {
        // Returns an empty summary until setLastMessage supplies a message.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    @Override
    public long getLastMessageTime() {
        // Returns 0 when there is no last message, so such entries carry the lowest possible time
        // value.
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    @Override
    public TIMConversationType getType() {
        // Reads from the wrapped conversation rather than the type field cached in the
        // constructor.
        return conversation.getType();
    }

    @Override
    public long getUnreadNum() {
        // A null conversation counts as zero unread.
        return conversation == null ? 0 : new TIMConversationExt(conversation).getUnreadMessageNum();
    }

    @Override
    public void navToDetail(Context context) {
        ChatActivity.start(context, identify, type, null);
    }

    @Override
    public void readAllMessage() {
        if(conversation != null){
            new TIMConversationExt(conversation).setReadMessage(null,null);
        }
    }

    public void setLastMessage(Message message) {
        this.lastMessage = message;
    }

    private void refresh(){
        ConversationEvent conversationEvent = new ConversationEvent();
        // Type 1 is the only value this class posts; listeners on the default EventBus are told
        // that name, avatar or member count changed.
        conversationEvent.type = 1;
        EventBus.getDefault().post(conversationEvent);
    }
}
