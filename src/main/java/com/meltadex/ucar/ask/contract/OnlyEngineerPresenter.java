/*
 * Loads engineer data for an mpsn and a main problem id, and passes the OnlyEngineerResp, or null
 * after a failure, to OnlyEngineerView.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.OnlyEngineerResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class OnlyEngineerPresenter extends BasePresenter {
    private Context context;
    private OnlyEngineerView view;

    public OnlyEngineerPresenter(Context context, OnlyEngineerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * No user id is read from app; only mpsn and mainProblemId reach getMyOnlyEngineer.
     */
    public void loadOnlyEngineer(String mpsn, String mainProblemId) {
        api.getMyOnlyEngineer(mpsn, mainProblemId)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<OnlyEngineerResp>() {
                    @Override
                    public void onSuccess(OnlyEngineerResp list) {
                        view.showOnlyEngineer(list);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // The view learns of the failure first through null, then ErrorToaster
                        // gets the error with a null fallback.
                        view.showOnlyEngineer(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }


}
