/*
 * Receives a group's messages from ClubMessagePresenter, either one live message or a history
 * batch.
 */
package com.tencent.qcloud.presentation.viewfeatures;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

public interface ClubView extends MvpView {
    void showMessage(TIMMessage message);
    void showMessage(List<TIMMessage> message);
}
