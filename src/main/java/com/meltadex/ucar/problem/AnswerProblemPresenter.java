/*
 * Submits an answer to a problem for the current user and hands the answer model returned by the
 * server to an AnswerProblemView. The request passes through ResultExtractor and
 * SchedulerTransformer, and a CallbackSubscriber consumes the result.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class AnswerProblemPresenter extends BasePresenter {

    private AnswerProblemView view;
    private Context context;

    public AnswerProblemPresenter(AnswerProblemView view, Context context){
        this.view = view;
        this.context = context;
    }

    public void answerProblem(ProblemAnswerModel answer){
        api.answerProblem(app.getUserId(), answer).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showAnswerResult((ProblemAnswerModel)t);


            }

            @Override
            public void onFailure(Throwable err) {
                // On failure only the toast runs and the view gets no call, unlike the loaders in
                // this package that pass null.
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            // This helper lives on the anonymous callback, not on the presenter, so outside code
            // cannot call it.
            public void showAnswerResult(ProblemAnswerModel result) {
                view.showAnswerResult(result);
            }
        }));

    }

}
