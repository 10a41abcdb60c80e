package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.group.TIMGroupCacheInfo;

import java.util.List;

/**
 * The conversation list, as ConversationPresenter fills it.
 */
public interface ConversationView extends MvpView {

    void initView(List<TIMConversation> conversationList);

    void updateMessage(TIMMessage message);

    void updateFriendshipMessage();

    void removeConversation(String identify);

    void updateGroupInfo(TIMGroupCacheInfo info);

    void refresh();
}
