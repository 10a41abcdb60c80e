/*
 * Loads the current user's engineer asks for a time window and page, and passes the MyAskResp, or
 * null after a failure, to EngineerAskView.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class EngineerAskPresenter extends BasePresenter {
    private Context context;
    private EngineerAskView view;

    public EngineerAskPresenter(Context context, EngineerAskView view) {
        this.context = context;
        this.view = view;
    }

    public void loadEngineerAsks(long startTime, long endTime, int page) {
        // The window bounds and page pass through unchanged, and no ordering check is made here
        // between startTime and endTime; the user id is read from app when the call starts.
        api.getEngineerAskList(app.getUserId(),
                startTime, endTime,
                page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<MyAskResp>() {
                    @Override
                    public void onSuccess(MyAskResp resp) {
                        view.showEngineerAsks(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showEngineerAsks(null);
                        // The view gets null first, then the error goes to ErrorToaster with a
                        // null fallback.
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
