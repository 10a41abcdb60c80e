/*
 * Loads a ManDetailResp for an id and sign pair and hands it to a ManDetailView. Both arguments go
 * to the api unchanged, and app's user id is not sent. The response goes through ResultExtractor
 * and SchedulerTransformer into a CallbackSubscriber. On failure the view gets null, after which
 * ErrorToaster.handleError is invoked with the context.
 */
package com.meltadex.ucar.member;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ManDetailResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class ManDetailPresenter extends BasePresenter {
    private ManDetailView view;
    private Context context;

    public ManDetailPresenter(ManDetailView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void loadManDetail(int id, String sign) {
        api.getManDetail(id, sign).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ManDetailResp>() {

                    @Override
                    public void onFailure(Throwable t) {
                        // Null is the failure signal the view must handle.
                        view.showManDetail(null);
                        ErrorToaster.handleError(context, null);
                    }

                    @Override
                    public void onSuccess(ManDetailResp result) {
                        view.showManDetail(result);
                    }
                }));
    }
}
