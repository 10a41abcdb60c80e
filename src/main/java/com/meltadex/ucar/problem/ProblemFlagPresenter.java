/*
 * Loads the list of problem flags under a ProgressSubscriber showing 数据加载中... (loading data...)
 * and hands the result to a ProblemFlagView, passing null and toasting on failure.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ProblemFlagResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class ProblemFlagPresenter extends BasePresenter {


    private ProblemFlagView view;
    private Context context;

    /**
     * Holds no request state, so each loadProblemFlags call sends the same parameterless request.
     */
    public ProblemFlagPresenter(ProblemFlagView view, Context context){
        this.view = view;
        this.context = context;
    }

    public void loadProblemFlags(){
        // Takes no app.getUserId() argument, and no paging arguments are passed.
        api.getProblemFlags().map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showProblemFlags((ProblemFlagResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                // The view is called with null before the toast runs, so it must handle a missing
                // flag list.
                showProblemFlags((ProblemFlagResp) null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showProblemFlags(ProblemFlagResp myAsks) {
                view.showProblemFlags(myAsks);
            }
        }, context, "数据加载中..."));
    }
}
