package com.tencent.qcloud.presentation.presenter;

import android.util.Log;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Drives one chat screen: loads history in pages of 20, sends messages, passes on new messages of
 * this conversation (marking them read) and shows the saved draft.
 */
public class ChatPresenter implements Observer {
    private static final String TAG = "ChatPresenter";
    private static final int LAST_MESSAGE_NUM = 20;

    private final ChatView view;
    private final TIMConversation conversation;
    private boolean isGettingMessage = false;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        this.conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /** Starts listening for messages, loads the latest page and shows any draft. */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        getMessage(null);
        TIMConversationExt ext = new TIMConversationExt(conversation);
        if (ext.hasDraft()) {
            view.showDraft(ext.getDraft());
        }
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    /** Sends the message; it is shown at once and its result reported to the view. */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        MessageEvent.getInstance().onNewMessage(message);
    }

    /** Loads the page of messages before message (null: the latest page). */
    public void getMessage(TIMMessage message) {
        if (isGettingMessage) {
            return;
        }
        isGettingMessage = true;
        new TIMConversationExt(conversation).getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGettingMessage = false;
                Log.e(TAG, "get message error " + desc);
            }

            @Override
            public void onSuccess(List<TIMMessage> messages) {
                isGettingMessage = false;
                view.showMessage(messages);
            }
        });
    }

    /** Marks every message of this conversation read. */
    public void readMessages() {
        new TIMConversationExt(conversation).setReadMessage(null, null);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(observable instanceof MessageEvent)) {
            return;
        }
        if (data == null) {
            view.showMessage((TIMMessage) null);
            return;
        }
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        if (msg.getConversation() != null
                && msg.getConversation().getPeer().equals(conversation.getPeer())
                && msg.getConversation().getType() == conversation.getType()) {
            view.showMessage(msg);
            readMessages();
        }
    }
}
