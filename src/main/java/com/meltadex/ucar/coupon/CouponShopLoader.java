/*
 * Loads pages of coupon shops for the shop group fixed at construction and hands each page's
 * ServiceListResp to a ServiceListCallback. The request is mapped through ResultExtractor,
 * composed with SchedulerTransformer and subscribed through a CallbackSubscriber.
 */
package com.meltadex.ucar.coupon;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ServiceListResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class CouponShopLoader extends BasePresenter {

    private Context context;
    /**
     * Set only in the constructor and sent with every page request, so one loader serves only this
     * group.
     */
    private String shopGroup;
    private ServiceListCallback callback;

    public CouponShopLoader(Context context, String shopGroup, ServiceListCallback callback) {
        this.context = context;
        this.shopGroup = shopGroup;
        this.callback = callback;
    }

    public void loadCouponShops(final int page) {
        api.loadCouponShops(shopGroup, page)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The callback gets null before the error reaches ErrorToaster.
                        callback.onServiceList(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Expects the extracted result to be a ServiceListResp; the cast fails
                        // otherwise.
                        notifyServiceList((ServiceListResp) o);
                    }

                    private void notifyServiceList(ServiceListResp resp) {
                        callback.onServiceList(resp);
                    }
                }));

    }
}
