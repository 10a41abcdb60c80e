/*
 * Sends an auth request for a city on behalf of the current user from app and reports the outcome
 * to an AuthView. The constructor takes the Context before the view. The request passes through
 * ResultExtractor and SchedulerTransformer into a CallbackSubscriber. A failure hands the view
 * null and then lets ErrorToaster report the throwable.
 */
package com.meltadex.ucar.member;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class AuthPresenter extends BasePresenter {
    private AuthView view;
    private Context context;

    public AuthPresenter(Context context,AuthView authView) {
        this.view = authView;
        this.context = context;
    }

    public void requestAuth(String city){
        // The city string is passed as given, ahead of the user id.
        api.askAuth(city,app.getUserId())
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        view.showAuthResult(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showAuthResult(result);
                    }
                }));
    }
}
