/*
 * Submits an ask report and marks a problem as not needed, reporting each outcome to
 * CommitReportView. Both calls use the inherited api and app fields and pass the response through
 * ApiClient.ResultExtractor and SchedulerTransformer. On failure, each sends null to the view
 * before passing the error to ErrorToaster.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class CommitReportPresenter extends BasePresenter {
    private CommitReportView view;
    private Context context;

    public CommitReportPresenter(CommitReportView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * Runs under a ProgressSubscriber built with the context and a fixed progress message, while
     * setNotNeeded uses a plain CallbackSubscriber.
     */
    public void commitReport(String serialNo, EssenceProblemModel model) {
        api.commitAskReport(app.getUserId(), serialNo, model)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {
                        view.showCommitResult(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showCommitResult(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }, context, "正在提交..."));
    }

    public void setNotNeeded(String pid, String cat) {
        // Unlike commitReport, this request carries no user id; only pid and cat reach the api.
        api.setNotNeed(pid, cat)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {
                        view.showNotNeededResult(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showNotNeededResult(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
