/*
 * Loads the current user's emoji list and hands it to EmojiView, sending null and reporting to
 * ErrorToaster when the request fails.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.EmojiResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class EmojiPresenter extends BasePresenter {
    private Context context;
    private EmojiView view;

    /**
     * The constructor takes the context first, unlike ApplyPresenter, which takes the view first.
     */
    public EmojiPresenter(Context context, EmojiView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEmojiList() {
        // Takes no paging input: every call passes the fixed values 0 and 500 after the user id,
        // so repeated calls send identical arguments for the same user.
        api.getMyEmojiList(app.getUserId(), 0, 500)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<EmojiResp>() {
                    @Override
                    public void onSuccess(EmojiResp resp) {
                        view.showEmojiList(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showEmojiList(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
