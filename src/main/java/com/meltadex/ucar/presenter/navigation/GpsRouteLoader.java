/*
 * Fetches GPS route and resource points for a selected mode and pushes them to a
 * RoutePointsListener. onStateChanged builds one GpsRouteBody with a fixed city code and a group
 * chosen by routeGroupName. It then either sends a single city-point request whose list serves
 * both roles, or sends separate route and resource-point requests. Each request runs through
 * ResultExtractor and SchedulerTransformer and a ProgressSubscriber given the context and the same
 * loading text. Failures go only to ErrorToaster; the listener is not told.
 */
package com.meltadex.ucar.presenter.navigation;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.navigation.GpsRouteBody;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class GpsRouteLoader extends BasePresenter {

    private Context context;
    private RoutePointsListener listener;
    private int mode = 0;

    public GpsRouteLoader(Context context, RoutePointsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Maps modes 0 to 4 to named route groups; any other value, such as 7 or -1, falls back to the
     * same group as mode 0.
     */
    private String routeGroupName(int mode) {
        String group;
        switch (mode){
            case 0:
                group = "suzhou_test_01";
                break;
            case 1:
                group = "trip_jinjihu_ew";
                break;
            case 2:
                group = "trip_jinjihu_we";
                break;
            case 3:
                group = "trip_xiandai_ew";
                break;
            case 4:
                group = "trip_xiandai_we";
                break;
            default:
                group = "suzhou_test_01";
                break;
        }
        return group;
    }

    /**
     * Each call issues fresh requests; nothing from a previous call is kept.
     */
    @Override
    public void onStateChanged(int mode) {
        GpsRouteBody body = new GpsRouteBody();
        body.city = "086011009";
        // Mode 3 gives "trip_xiandai_ew". Mode 9 gives the mode-0 group but still takes the
        // two-request branch below, because only the exact value 0 takes the city-point path.
        body.group = routeGroupName(mode);
        if (mode == 0) {
            // city points serve as both the route and the resource points
            api.getGpsCityPoint(10513311, body)
                    .map(new ResultExtractor())
                    .compose(new SchedulerTransformer())
                    .subscribe(new ProgressSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            notifyRoutes((GpsRouteResp) o);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ErrorToaster.handleErrorWithFallback(context, e, null);
                        }

                        private void notifyRoutes(GpsRouteResp resp) {

                            // A null list skips the listener entirely, so in mode 0 neither
                            // onRoutePoints nor onResPoints fires. Otherwise the same list object
                            // is passed to both.
                            if (resp.pointlst != null) {
                                listener.onRoutePoints(resp.pointlst);
                                listener.onResPoints(resp.pointlst);
                            }
                        }
                    }, context, "数据加载中..."));
        } else {
            // Route and resource points come from two separate requests that share the same body.
            // They are subscribed back to back, and nothing here orders their replies, so the
            // listener may get either call first, or only one if the other fails.
            api.getGpsRoutes(10513311, body)
                    .map(new ResultExtractor())
                    .compose(new SchedulerTransformer())
                    .subscribe(new ProgressSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            notifyRoutes((GpsRouteResp) o);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ErrorToaster.handleErrorWithFallback(context, e, null);
                        }

                        private void notifyRoutes(GpsRouteResp resp) {

                            // A null list leaves the listener without a route update.
                            if (resp.pointlst != null) {
                                listener.onRoutePoints(resp.pointlst);
                            }
                        }
                    }, context, "数据加载中..."));
            api.getGpsResPoint(10513311, body)
                    .map(new ResultExtractor())
                    .compose(new SchedulerTransformer())
                    .subscribe(new ProgressSubscriber(new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            notifyRoutes((GpsRouteResp) o);
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            ErrorToaster.handleErrorWithFallback(context, e, null);
                        }

                        private void notifyRoutes(GpsRouteResp resp) {

                            // Only resource points are reported from this request.
                            if (resp.pointlst != null) {
                                listener.onResPoints(resp.pointlst);
                            }
                        }
                    }, context, "数据加载中..."));
        }
    }
}
