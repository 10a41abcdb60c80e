/*
 * Sends an at-message request for the current user to the groups parsed from a string, and reports
 * the result to AtMessageView, with null after a failure.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.chat.AtMessageReq;
import com.meltadex.ucar.presenter.BasePresenter;
import com.meltadex.ucar.util.DialogUtils;

public class AtMessagePresenter extends BasePresenter {
    private AtMessageView view;
    private Context context;

    public AtMessagePresenter(AtMessageView view, Context context){
        this.view=view;
        this.context=context;
    }

    /**
     * DialogUtils.parseGroups converts the groups string before the call; failure reaches the view
     * only as null, with no ErrorToaster call and no use of context.
     */
    public void sendAtMessage(AtMessageReq req,String groups){
        api.sendAtMsg(DialogUtils.parseGroups(groups),app.getUserId(),4,req)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showAtMessageResult(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showAtMessageResult(null);
                    }
                }));
    }
}
