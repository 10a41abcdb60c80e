/*
 * Sends address requests for the account screens and reports each outcome to an AddressView. Both
 * methods call the inherited api with the current user id from app plus a caller-given user_id.
 * Each maps the response through ResultExtractor, applies SchedulerTransformer and subscribes with
 * a CallbackSubscriber. On failure the view is told first with null and only then does
 * ErrorToaster report the throwable, so a view must read null as the failure signal.
 */
package com.meltadex.ucar.account;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AddressResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.presenter.BasePresenter;

public class AddressPresenter extends BasePresenter {
    private AddressView view;
    private Context context;

    public AddressPresenter(AddressView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * The bean is sent as given, and the untyped success payload goes straight to showResult with
     * no conversion.
     */
    public void addAddress(AddressBean bean,int user_id) {
        api.addNewAddress(app.getUserId(), user_id,bean)
                .map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showResult(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showResult(result);
                    }
                }));
    }

    /**
     * On success the AddressResp reaches showAddress unchanged.
     */
    public void loadAddressList(int user_id) {

        api.getMyAddressList(app.getUserId(), user_id).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AddressResp>() {
                    @Override
                    public void onFailure(Throwable t) {
                        view.showAddress(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(AddressResp result) {
                        view.showAddress(result);
                    }
                }));


    }
}
