/*
 * Sends coupon activation and paged coupon list requests for the current user and reports each
 * outcome to the one CouponListener given at construction. Both methods build a request on the
 * inherited api, map it through ResultExtractor, compose SchedulerTransformer, then subscribe a
 * ResultCallback. On failure the listener is called with null first, and the error then goes to
 * ErrorToaster with null as its last argument; on success the result is forwarded.
 */
package com.meltadex.ucar.coupon;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CouponResp;
import com.meltadex.ucar.model.coupon.CouponBody;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 获取优惠券列表，激活优惠券
 */
public class CouponService extends BasePresenter {

    private Context context;
    private CouponListener listener;

    public CouponService(Context context, CouponListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Activation results are passed on untyped as Object, with no cast.
     */
    public void activeCoupon(CouponBody body) {
        api.activeCoupon(app.getUserId(), body)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onCouponResult(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        listener.onCouponResult(o);
                    }
                }));
    }

    /**
     * Unlike activeCoupon, this wraps the callback in a ProgressSubscriber that also receives the
     * context. The page number goes into the request unchanged.
     */
    public void loadCouponList(final int page) {
        api.getCouponList(app.getUserId(), page)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onCouponList(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // The cast assumes the extracted result is a CouponResp; any other type
                        // raises ClassCastException here.
                        notifyCouponList((CouponResp) o);
                    }

                    private void notifyCouponList(CouponResp resp) {
                        listener.onCouponList(resp);
                    }
                }, context));
    }
}
