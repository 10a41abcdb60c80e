/*
 * Loads the current user's ongoing activities and pages of activity history for an ActivityView.
 * Both requests take the user id from the injected UserManager, extract the result, move it
 * through the scheduler transformer and report to the view. On failure the view receives null and
 * the error is toasted. Ongoing activities load through a plain CallbackSubscriber, history
 * through a ProgressSubscriber with a loading message.
 */
package com.meltadex.ucar.mvp.activity;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.protocal.GoingActResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class ActivityPresenter extends BasePresenter {

    private ActivityView view;

    private Context context;


    public ActivityPresenter(ActivityView view, Context context) {

        this.view = view;
        this.context = context;
    }

    public void loadGoingActivities() {


        api.loadGoingActivities(app.getUserId()).map(new ApiClient.ResultExtractor<GoingActResp>()).compose(new ApiClient.SchedulerTransformer<GoingActResp>()).subscribe(new CallbackSubscriber<>(new ResultCallback<GoingActResp>() {
            @Override
            public void onSuccess(GoingActResp s) {


                view.onGoingLoaded(s);


            }

            @Override
            public void onFailure(Throwable e) {


                view.onGoingLoaded((GoingActResp) null);

                ErrorToaster.handleErrorWithFallback(context, e, null);

            }
        }));


    }


    public void loadHistory(int skip) {

        // skip is passed as given, together with a fixed count of 10 per request.
        api.getHistoryAct(app.getUserId(), skip, 10).map(new ApiClient.ResultExtractor<ActivityResp>()).compose(new ApiClient.SchedulerTransformer<ActivityResp>()).subscribe(new ProgressSubscriber<>(new ResultCallback<ActivityResp>() {
            @Override
            public void onSuccess(ActivityResp s) {

                view.onHistoryLoaded(s);
            }

            @Override
            public void onFailure(Throwable e) {

                // Null tells the view that the history request failed; the toast follows.
                view.onHistoryLoaded((ActivityResp) null);

                ErrorToaster.handleErrorWithFallback(context, e, null);

            }
        }, context, false, "数据加载中..."));
    }
}
