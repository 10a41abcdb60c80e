/*
 * Fetches one user's profile by the given id string and hands the UserProfileResp to a
 * UserInfoView. Only the caller's userId is sent; app's id is not used here. The response runs
 * through ResultExtractor and SchedulerTransformer into a CallbackSubscriber. On failure the view
 * receives null first, then ErrorToaster reports the throwable with a null fallback.
 */
package com.meltadex.ucar.account;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class UserInfoPresenter extends BasePresenter {
    private UserInfoView view;
    private Context context;

    public UserInfoPresenter(UserInfoView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadUserInfo(String userId) {
        api.getUserInformation(userId).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<UserProfileResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Null is the view's only failure signal; the error detail goes to
                        // ErrorToaster instead.
                        view.showUserInfo(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(UserProfileResp result) {
                        view.showUserInfo(result);
                    }
                }));
    }
}
