/*
 * Reports a successful payment for an order to the server and passes the reply to a PayListener.
 * The request takes the user id and the ExitOrderResp, runs through ResultExtractor and
 * SchedulerTransformer, and is subscribed via a CallbackSubscriber.
 */
package com.meltadex.ucar.presenter.club2;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class PaySuccessReporter extends BasePresenter {

    private Context context;
    private PayListener listener;

    public PaySuccessReporter(Context context, PayListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void reportPaySuccess(ExitOrderResp resp) {
        api.paySuccess(app.getUserId(), resp)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The listener hears null before the error is given to ErrorToaster,
                        // matching the other club2 classes.
                        listener.onPayResult(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The reply is forwarded untyped, with no cast.
                        listener.onPayResult(o);
                    }
                }));
    }
}
