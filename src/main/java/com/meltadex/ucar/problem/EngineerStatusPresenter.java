/*
 * Sends an updated ProblemMainModel for the current user and reports the raw server result to an
 * EngineerStatusView, raising a toast on failure.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class EngineerStatusPresenter extends BasePresenter {

    private EngineerStatusView view;
    private Context context;

    public EngineerStatusPresenter(EngineerStatusView view, Context context){
        this.view = view;
        this.context = context;
    }

    public void updateEngineerStatus(ProblemMainModel problemMain){
        // Typed as ResultCallback<Object>, so the result is forwarded uncast and the view must
        // interpret it itself.
        api.updateEngineerStatus(app.getUserId(), problemMain).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object t) {
                view.onStatusUpdated(t);


            }

            @Override
            public void onFailure(Throwable err) {
                // Failure leaves the view uncalled; onStatusUpdated is only reached from
                // onSuccess.
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }
        }));
    }
}
