/*
 * Sends a one-key appointment request for the current user against a target fixed at construction
 * and passes the OneKeyResp to a OneKeyAppointView; failures only toast.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OneKeyResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class OneKeyAppointPresenter extends BasePresenter {
    private Context context;
    /**
     * Set only by the constructor, so every oneKeyAppoint call on one presenter targets the same
     * id.
     */
    private String targetId;
    private OneKeyAppointView view;

    public OneKeyAppointPresenter(Context context, String targetId, OneKeyAppointView view){
        this.context = context;
        this.targetId = targetId;
        this.view = view;
    }

    public void oneKeyAppoint(){
        // Each call sends a new request; nothing here blocks a second call while one is still in
        // flight.
        api.getOneKeyAppoint(app.getUserId(), targetId).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showOneKeyAppoint((OneKeyResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showOneKeyAppoint(OneKeyResp resp) {
                view.showOneKeyAppoint(resp);
            }
        }));
    }
}
