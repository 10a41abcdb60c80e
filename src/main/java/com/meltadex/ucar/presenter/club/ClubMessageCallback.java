/*
 * Receives ClubMessagePresenter2's club list, null on failure, and a signal after a conversation
 * is marked read.
 */
package com.meltadex.ucar.presenter.club;

import com.meltadex.ucar.http.protocal.UserClubResp;

public interface ClubMessageCallback {

    /** 用户车友会列表加载完成（失败时回调 null） */
    void onUserClubsLoaded(UserClubResp clubList);

    /** 会话消息已读设置完成 */
    void onMessageRead();
}
