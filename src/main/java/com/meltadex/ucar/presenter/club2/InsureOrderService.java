/*
 * Cancels an insurance order and loads insurance order details for the current user, reporting
 * both to one InsureOrderListener. Each method builds an api request, maps it through
 * ResultExtractor, composes SchedulerTransformer and subscribes a CallbackSubscriber. On failure
 * the listener first gets null, then the error goes to ErrorToaster with null as its last
 * argument.
 */
package com.meltadex.ucar.presenter.club2;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsureOrderDetailResp;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class InsureOrderService extends BasePresenter {

    private Context context;
    private InsureOrderListener listener;

    public InsureOrderService(Context context, InsureOrderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The order is identified by passing the whole ExitOrderResp, the type that
     * CarClubLoader.loadExistOrder delivers. The outcome reaches onInsureResult as an untyped
     * Object.
     */
    public void cancelOrder(ExitOrderResp resp) {
        api.cancelInsOrder(app.getUserId(), resp)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onInsureResult(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        listener.onInsureResult(o);
                    }
                }));
    }

    /**
     * Argument order here is order id first, then user id, the reverse of cancelOrder's user id
     * first.
     */
    public void loadInsureOrderDetail(String orderId) {
        api.getInsureOrderDetail(orderId, app.getUserId())
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onInsureOrderDetail(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Expects an InsureOrderDetailResp; another result type throws
                        // ClassCastException.
                        notifyOrderDetail((InsureOrderDetailResp) o);
                    }

                    private void notifyOrderDetail(InsureOrderDetailResp resp) {
                        listener.onInsureOrderDetail(resp);
                    }
                }));
    }
}
