/*
 * Loads the detail of one problem, fixed at construction by problemId, for the current user and
 * passes the result to an AskDetailView. Both success and failure reach the view, and failure
 * arrives as null.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class AskDetailPresenter extends BasePresenter{

    private AskDetailView view;
    private Context context;
    /**
     * Set only in the constructor and with no setter, so a different problem needs a new
     * presenter.
     */
    private String problemId;

    public AskDetailPresenter(AskDetailView view, Context context, String problemId){
        this.view = view;
        this.context = context;
        this.problemId = problemId;

    }

    public void loadAskDetail(){
        // problemId comes before app.getUserId() here, the reverse of most calls in this package.
        api.getAskDetail(problemId, app.getUserId()).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showAskDetail((EssenceProblemModel)t);
            }

            @Override
            public void onFailure(Throwable err) {
                // The view gets null before the toast runs, so it can leave its loading state even
                // when the request fails.
                showAskDetail((EssenceProblemModel) null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showAskDetail(EssenceProblemModel myAsks) {
                view.showAskDetail(myAsks);
            }
        }));
    }
}
