/*
 * Fetches the GPS points of a road for a given user and passes just the point list to a
 * RoutePointsView. The request sends app's user id, the road id, the user_id argument and the
 * fixed values 0 and -1. It then goes through ResultExtractor and SchedulerTransformer into a
 * ProgressSubscriber built from the context. On failure the view receives null before ErrorToaster
 * reports the throwable.
 */
package com.meltadex.ucar.mvp.roadbook;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class RoutePointsPresenter extends BasePresenter {
    private RoutePointsView view;
    private Context context;

    public RoutePointsPresenter(RoutePointsView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadRoutePoints(int roadId,int user_id) {
        api.getViewPoints(app.getUserId(),roadId,user_id,0,-1).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<GpsRouteResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showRoutePoints(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(GpsRouteResp result) {
                        // Only pointlist is forwarded; the rest of GpsRouteResp is dropped.
                        view.showRoutePoints(result.pointlist);
                    }
                },context));
    }
}
