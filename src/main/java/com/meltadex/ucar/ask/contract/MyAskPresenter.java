/*
 * Loads two paged ask lists for the current user, the user's own asks and the existing asks, and
 * sends each to its own MyAskView method. The two methods share the same pipeline and differ only
 * in the api call and the view method they feed. A failure sends null to that method and then
 * passes the error to ErrorToaster.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class MyAskPresenter extends BasePresenter {
    private Context context;
    private MyAskView view;

    public MyAskPresenter(Context context, MyAskView view) {
        this.context = context;
        this.view = view;
    }

    public void loadMyAsks(int page) {
        // Calls getListByMan with the user id read from app at call time and the given page.
        api.getListByMan(app.getUserId(),
                page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<MyAskResp>() {
                    @Override
                    public void onSuccess(MyAskResp resp) {
                        view.showMyAsks(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showMyAsks(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }

    public void loadExistingAsks(int page) {
        // Uses getExisList rather than getListByMan; both return MyAskResp, so the result must go
        // to showExistingAsks to keep the two lists apart.
        api.getExisList(app.getUserId(), page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<MyAskResp>() {
                    @Override
                    public void onSuccess(MyAskResp resp) {
                        view.showExistingAsks(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showExistingAsks(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
