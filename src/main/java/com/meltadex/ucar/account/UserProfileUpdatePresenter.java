/*
 * Submits an edited UserProfile under the current user id from app and reports the RegistorResp to
 * a UserProfileUpdateView. The response is mapped by ResultExtractor and scheduled by
 * SchedulerTransformer. It is subscribed with a ProgressSubscriber built from the context and the
 * text "更新中...". On failure the view receives null before ErrorToaster reports the throwable.
 */
package com.meltadex.ucar.account;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RegistorResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.presenter.BasePresenter;

public class UserProfileUpdatePresenter extends BasePresenter {
    private UserProfileUpdateView view;
    private Context context;

    public UserProfileUpdatePresenter(UserProfileUpdateView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void updateUserProfile(UserProfile profile) {
        api.updateUserInformation(app.getUserId(), profile).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<RegistorResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // The view must treat null as the failed-update case; it gets no error
                        // detail itself.
                        view.showProfileUpdate(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(RegistorResp result) {
                        view.showProfileUpdate(result);
                    }
                },context,"更新中..."));
    }
}
