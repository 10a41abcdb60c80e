/*
 * Serves two independent actions: loading every club the current user belongs to, and marking an
 * IM conversation as read. The club list comes from the api through ResultExtractor,
 * SchedulerTransformer and CallbackSubscriber. Read marking goes straight to the Tencent IM SDK
 * via TIMManager and TIMConversationExt. The two share only the callback and need no particular
 * call order.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;
import android.util.Log;

import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.ext.message.TIMConversationExt;

/**
 * 车友会消息 - Presenter
 */
public class ClubMessagePresenter2 extends BasePresenter {

    private Context context;
    private ClubMessageCallback callback;

    public ClubMessagePresenter2(Context context, ClubMessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 加载用户所有车友会
     */
    public void loadUserClubs() {
        api.getUserAllClubs(app.getUserId())
                .map(new ResultExtractor<UserClubResp>())
                .compose(new SchedulerTransformer<UserClubResp>())
                .subscribe(new CallbackSubscriber<UserClubResp>(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onSuccess(UserClubResp result) {
                        callback.onUserClubsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // This failure path shows no toast. The view only receives null.
                        callback.onUserClubsLoaded(null);
                    }
                }));
    }

    /**
     * 设置会话已读
     */
    public void markConversationRead(TIMConversationType type, String clubIm) {
        // The conversation is looked up by type and the clubIm identifier. It is then wrapped in
        // TIMConversationExt, which provides setReadMessage; null is passed as its message
        // argument.
        TIMConversation tc = TIMManager.getInstance().getConversation(type, clubIm);
        TIMConversationExt ext = new TIMConversationExt(tc);
        ext.setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                // An error is only logged with its message, so onMessageRead fires on success
                // alone and the view gets no notice of a failure.
                Log.e("设置已读失败", msg);
            }

            @Override
            public void onSuccess() {
                callback.onMessageRead();
            }
        });
    }
}
