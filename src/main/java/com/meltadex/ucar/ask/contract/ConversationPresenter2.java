/*
 * Loads the conversation list for a given user, main problem and status and passes it to
 * ConversationView2, subscribing through a ProgressSubscriber bound to the context.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class ConversationPresenter2 extends BasePresenter {
    private ConversationView2 view;
    private Context context;

    public ConversationPresenter2(ConversationView2 view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 加载工程师问答
     */
    public void loadEngineerConversations(String userId,String mainProblemId,String status){
        // The user id is an argument here rather than app.getUserId(), so the caller chooses whose
        // conversations load; all three strings go to the api unchanged.
        api.getEngineerConversationList(
                userId,
                mainProblemId,
                status)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<CustomMessageResp>() {
                    @Override
                    public void onSuccess(CustomMessageResp resp) {
                        view.showConversations(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Null tells the view the load failed; it is sent before the error reaches
                        // ErrorToaster with a null fallback.
                        view.showConversations(null);
                        ErrorToaster.handleErrorWithFallback(context,t,null);
                    }
                },context));
    }
}
