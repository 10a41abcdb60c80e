package com.tencent.qcloud.presentation.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.imsdk.ext.message.TIMManagerExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ConversationView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Fills the conversation list: all conversations except system ones, each with its last message,
 * and every new message as it arrives.
 */
public class ConversationPresenter implements Observer {

    private final ConversationView view;

    public ConversationPresenter(ConversationView view) {
        this.view = view;
        MessageEvent.getInstance().addObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            if (data instanceof TIMMessage) {
                view.updateMessage((TIMMessage) data);
            } else if (data == null) {
                view.refresh();
            }
        }
    }

    /** Hands the conversations to the view, then each one's last message. */
    public void getConversation() {
        List<TIMConversation> list = TIMManagerExt.getInstance().getConversationList();
        List<TIMConversation> result = new ArrayList<>();
        for (TIMConversation conversation : list) {
            if (conversation.getType() == TIMConversationType.System) {
                continue;
            }
            result.add(conversation);
        }
        view.initView(result);
        for (TIMConversation conversation : result) {
            new TIMConversationExt(conversation).getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int code, String desc) {
                }

                @Override
                public void onSuccess(List<TIMMessage> messages) {
                    if (messages.size() > 0) {
                        view.updateMessage(messages.get(0));
                    }
                }
            });
        }
    }

    /** Deletes the conversation and its local messages; true on success. */
    public boolean delConversation(TIMConversationType type, String id) {
        return TIMManagerExt.getInstance().deleteConversationAndLocalMsgs(type, id);
    }

    /** Stops receiving message updates; call when the conversation screen is destroyed. */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }
}
