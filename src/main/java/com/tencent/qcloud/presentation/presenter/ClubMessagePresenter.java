/*
 * Shows one group conversation's messages in a ClubView. start subscribes this presenter to the
 * shared MessageEvent stream and requests recent history. update forwards live messages that
 * belong to this group, and stop unsubscribes. Call stop to end delivery once the view goes away.
 */
package com.tencent.qcloud.presentation.presenter;

import android.util.Log;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMConversationExt;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.viewfeatures.ClubView;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ClubMessagePresenter implements Observer {
    private final static String TAG = "ClubMessagePresenter";

    private ClubView view;
    private TIMConversation conversation;
    /**
     * Set while a history request is in flight. getMessage calls made meanwhile are dropped, not
     * queued, and both callbacks clear the flag.
     */
    private boolean isGetingMessage = false;
    /**
     * Each request asks for up to 20 messages.
     */
    private final int LAST_MESSAGE_NUM = 20;


    public ClubMessagePresenter(ClubView view, String imGroupId){
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, imGroupId);
    }

    public void getMessage(TIMMessage message){
        if (!isGetingMessage) {
            isGetingMessage = true;//将其设为true，防止重复获取消息
            TIMConversationExt ext = new TIMConversationExt(conversation);
            // The given message is the anchor passed to the SDK; start passes null.
            ext.getMessage(LAST_MESSAGE_NUM,message, new TIMValueCallBack<List<TIMMessage>>() {
                @Override
                public void onError(int i, String s) {
                    isGetingMessage = false;
                    Log.e(TAG, "get message error" + s);
                }

                @Override
                public void onSuccess(List<TIMMessage> timMessages) {
                    isGetingMessage = false;
                    view.showMessage(timMessages);
                }
            });
        }
    }

    public void start(){
        MessageEvent.getInstance().addObserver(this); //订阅消息
        // Subscribing before the history request means live messages arriving while history loads
        // still reach update.
        getMessage(null);//获取群聊历史消息
    }

    public void stop(){
        MessageEvent.getInstance().deleteObserver(this);//取消订阅消息
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(observable instanceof MessageEvent))
            return;
        // The cast relies on MessageEvent notifying with a TIMMessage.
        TIMMessage message = (TIMMessage) data;
        // Messages whose peer or conversation type differ from this group are skipped. A null
        // message bypasses the check and is handed to the view.
        if (message != null && (!message.getConversation().getPeer().equals(conversation.getPeer())||
                message.getConversation().getType()!=conversation.getType()))
            return;
        view.showMessage(message);
    }
}
