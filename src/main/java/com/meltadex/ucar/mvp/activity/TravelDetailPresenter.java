/*
 * Fetches the detail of one travel record, identified by the id given at construction, and
 * delivers it to a TravelDetailView, or null followed by an error toast on failure.
 */
package com.meltadex.ucar.mvp.activity;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.TravelDetailResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class TravelDetailPresenter extends BasePresenter {

    private TravelDetailView view;
    private String travelId;
    private Context context;

    public TravelDetailPresenter(String travelId, TravelDetailView view, Context context) {

        this.travelId = travelId;
        this.view = view;
        this.context = context;
    }

    public void loadDetail() {

        // The call shows progress through a ProgressSubscriber bound to the context; travelId is
        // passed to the API as stored, even if null.
        api.getTravelDetail(travelId).map(new ApiClient.ResultExtractor<TravelDetailResp>()).compose(new ApiClient.SchedulerTransformer<TravelDetailResp>()).subscribe(new ProgressSubscriber<>(new ResultCallback<TravelDetailResp>() {
            @Override
            public void onSuccess(TravelDetailResp s) {

                view.onDetailLoaded(s);
            }

            @Override
            public void onFailure(Throwable e) {

                // Null reaches the view before the error is reported.
                view.onDetailLoaded(null);
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        }, context));
    }
}
