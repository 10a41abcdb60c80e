/*
 * View callbacks for a chat screen: send outcome with the SDK error code and description, single
 * or batched messages, and clearing.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ChatMsgView extends MvpView {
    void onSendMessageSuccess(TIMMessage message);

    void onSendMessageFail(int code, String desc, TIMMessage message);

    void showMessage(TIMMessage message);

    void showMessage(List<TIMMessage> message);

    void clearAllMessage();

}
