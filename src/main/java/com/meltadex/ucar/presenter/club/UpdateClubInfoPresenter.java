/*
 * Sends an edited club profile for the current user and reports the outcome to an
 * UpdateClubInfoCallback. The result is untyped: ResultExtractor and SchedulerTransformer are used
 * with Object, and whatever they yield is passed to the callback unchanged.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.UpdateClubInfoReq;
import com.meltadex.ucar.presenter.BasePresenter;

public class UpdateClubInfoPresenter extends BasePresenter {
    private UpdateClubInfoCallback callback;
    private Context context;

    public UpdateClubInfoPresenter(Context context, UpdateClubInfoCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 修改车友会信息
     */
    public void updateClubInfo(UpdateClubInfoReq req) {
        // The request object is sent as given, after the user id; the presenter neither checks nor
        // alters it.
        api.updateClubInfo(app.getUserId(), req)
                .map(new ResultExtractor<Object>())
                .compose(new SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onClubInfoUpdated(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onClubInfoUpdated(null);
                        // Here the error handler gets the literal fallback text 更新失败, unlike the
                        // null used by the load presenters.
                        ErrorToaster.handleErrorWithFallback(context, e, "更新失败");
                    }
                }));
    }
}
