/*
 * Sends club applications and fetches the user's paged application list, passing each outcome to
 * the ApplyView given at construction. Both requests start from the api and app fields inherited
 * from BasePresenter, pass the response through ApiClient.ResultExtractor and
 * SchedulerTransformer, and subscribe with a ResultCallback whose failure branch hands the view
 * null.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.ApplyListResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class ApplyPresenter extends BasePresenter {
    private ApplyView view;
    /**
     * Only loadApplyList uses this, for its ProgressSubscriber and for ErrorToaster; applyToClub
     * never reads it.
     */
    private Context context;

    public ApplyPresenter(ApplyView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void applyToClub(int cmd, ApplyClub man) {
        // Failure reaches the view only as a null result; unlike loadApplyList, no error goes to
        // ErrorToaster and no ProgressSubscriber is used.
        api.applyAuth(1, cmd, man)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        view.showApplyResult(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showApplyResult(null);
                    }
                }));
    }

    public void loadApplyList(int page) {
        // The user id is read from app when the request is built, so the list follows whichever
        // user is current at that moment.
        api.getApplyList(app.getUserId(), page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<ApplyListResp>() {
                    @Override
                    public void onSuccess(ApplyListResp result) {
                        view.showApplyList(result);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The view gets null first, then the error goes to ErrorToaster with a
                        // null fallback.
                        view.showApplyList(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }, context));
    }
}
