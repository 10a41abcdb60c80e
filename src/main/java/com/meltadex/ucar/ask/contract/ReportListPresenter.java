/*
 * Loads a filtered, paged report list for a given owner and passes the MyAskReportResp, or null
 * after a failure, to ReportListView.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.MyAskReportResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class ReportListPresenter extends BasePresenter {
    private ReportListView view;
    private Context context;

    public ReportListPresenter(ReportListView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadMyReports(String ownerId, String filter, int page) {
        // The caller supplies the owner id instead of it being read from app, so this loads
        // reports for whatever owner id is passed in; filter and page go through unchanged.
        api.getMyAskReportList(ownerId, filter, page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<MyAskReportResp>() {
                    @Override
                    public void onSuccess(MyAskReportResp resp) {
                        view.showMyReports(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // Null goes to the view before the error is passed to ErrorToaster with a
                        // null fallback.
                        view.showMyReports(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
