package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;

import java.util.List;

/**
 * A chat screen: what ChatPresenter reports (messages, send results, draft) and what the input
 * bar (ChatInput) asks it to do.
 */
public interface ChatView extends MvpView {

    /** A new message of this conversation (null: refresh). */
    void showMessage(TIMMessage message);

    /** Older messages, newest first. */
    void showMessage(List<TIMMessage> messages);

    void showRevokeMessage(TIMMessageLocator locator);

    void clearAllMessage();

    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    void sendImage();

    void sendPhoto();

    void sendText();

    void sendFile();

    void sendVideo();

    void sendLocation();

    void sendRedPack();

    void openEmoticon();

    void sendSticker(String first, String second);

    void sendFav(String first, String second, String third, String fourth);

    void sendAt(List<String> userIds);

    void startSendVoice();

    void endSendVoice();

    void cancelSendVoice();

    /** The user is typing. */
    void sending();
}
