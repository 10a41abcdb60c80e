/*
 * Loads road book data for the current user and location and pushes it to a RoadBookView.
 * loadRoadBook fetches a paged list and loadRoadDetail fetches a single entry. Both read the user
 * id and location from app at call time, map the response with ResultExtractor, apply
 * SchedulerTransformer, and subscribe with a ProgressSubscriber built from the context. Both
 * return a RoadBookResp, but the list goes to showRoadBook and the detail to showRoadDetail. On
 * failure the matching view method receives null before ErrorToaster reports the throwable.
 */
package com.meltadex.ucar.mvp.roadbook;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class RoadBookPresenter extends BasePresenter {
    private RoadBookView view;
    private Context context;

    public RoadBookPresenter(RoadBookView view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Each page is its own request, and the view receives only that page's response.
     */
    public void loadRoadBook(final int page) {
        api.getRoadBookList(app.getUserId(), page,app.getLocation()).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<RoadBookResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showRoadBook(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(RoadBookResp result) {
                        view.showRoadBook(result);
                    }
                },context));
    }

    /**
     * The id is sent unchanged, together with the location read from app.
     */
    public void loadRoadDetail(int rod_id) {
        api.getRoadDetail(app.getUserId(),rod_id,app.getLocation()).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<RoadBookResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showRoadDetail(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(RoadBookResp result) {
                        view.showRoadDetail(result);
                    }
                },context));
    }
}
