/*
 * Handles one ask report: it calls setOwner with a psn and the current user id, and it loads the
 * report detail, reporting each result to ReportView. Both requests read the user id from the
 * inherited app field and pass the response through ApiClient.ResultExtractor and
 * SchedulerTransformer. On failure, each sends null to the view before passing the error to
 * ErrorToaster.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AskReportDetailResp;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class ReportPresenter extends BasePresenter {
    private ReportView view;
    private Context context;

    public ReportPresenter(ReportView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void assignOwner(String psn) {
        // The response is a ProblemMainModel, which goes to showOwnerProblem rather than to
        // showReportDetail.
        api.setOwner(psn, app.getUserId())
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ProblemMainModel>() {
                    @Override
                    public void onSuccess(ProblemMainModel resp) {
                        view.showOwnerProblem(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showOwnerProblem(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }

    public void loadReportDetail(String serialNo, String psn, String cmd) {
        // The current user id is placed second, between serialNo and psn; cmd is a string and goes
        // through unchanged.
        api.getAskReportDetail(serialNo, app.getUserId(),psn, cmd)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AskReportDetailResp>() {
                    @Override
                    public void onSuccess(AskReportDetailResp resp) {
                        view.showReportDetail(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showReportDetail(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
