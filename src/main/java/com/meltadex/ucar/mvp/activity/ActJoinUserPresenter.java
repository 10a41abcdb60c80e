/*
 * Loads one page of users who joined an activity and hands the result to an ActJoinUserView,
 * passing null on failure and then showing an error toast.
 */
package com.meltadex.ucar.mvp.activity;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.ActJoinUserResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class ActJoinUserPresenter extends BasePresenter {

    private ActJoinUserView view;
    private Context context;
    private String activityId;

    public ActJoinUserPresenter(ActJoinUserView view, String actId, Context context) {

        this.view = view;
        this.context = context;
        this.activityId = actId;
    }

    /**
     * The request runs through ResultExtractor and SchedulerTransformer and is subscribed with a
     * ProgressSubscriber tied to the context; page is passed to the API unchanged.
     */
    public void loadJoinUsers(int page) {

        api.getActJoinUsers(activityId, page).map(new ApiClient.ResultExtractor<ActJoinUserResp>()).compose(new ApiClient.SchedulerTransformer<ActJoinUserResp>()).subscribe(new ProgressSubscriber<>(new ResultCallback<ActJoinUserResp>() {
            @Override
            public void onSuccess(ActJoinUserResp s) {

                view.onJoinUsersLoaded(s);
            }

            @Override
            public void onFailure(Throwable e) {

                // The view always receives a callback, with null meaning failure, before the error
                // is toasted.
                view.onJoinUsersLoaded(null);
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        }, context));
    }
}
