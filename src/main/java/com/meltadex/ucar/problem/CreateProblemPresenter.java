/*
 * Publishes a new problem for the current user and, on success, hands the created problem model
 * back to a CreateProblemView. The request runs under a ProgressSubscriber with the message 发布中...
 * (publishing...).
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class CreateProblemPresenter extends BasePresenter{
    private Context context;
    private CreateProblemView view;

    public CreateProblemPresenter(Context context, CreateProblemView view){
        this.context = context;
        this.view = view;

    }

    public void createProblem(ProblemMainModel problemMainModel){
        // The object from the response, cast to ProblemMainModel, reaches the view rather than the
        // problemMainModel that was passed in.
        api.createProblem(app.getUserId(), problemMainModel).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showCreatedProblem((ProblemMainModel)t);


            }

            @Override
            public void onFailure(Throwable err) {
                // Failure only raises the toast; showCreatedProblem is never called with null
                // here.
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showCreatedProblem(ProblemMainModel problem) {
                view.showCreatedProblem(problem);
            }
        }, context, "发布中..."));
    }
}
