/*
 * Loads the answers of one problem, fixed by problemId at construction, in pages of 10, and
 * submits new answers for the current user. Both results are reported to a ProblemAnswerView. A
 * failed load gives the view null and then toasts; a failed submit only toasts.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ProblemAnswerResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.presenter.BasePresenter;

public class ProblemAnswerPresenter extends BasePresenter {
    private ProblemAnswerView view;
    private Context context;
    private String problemId;

    public ProblemAnswerPresenter(Context context, String problemId, ProblemAnswerView view){
        this.context = context;
        this.problemId = problemId;
        this.view = view;

    }

    public void loadProblemDetailAnswers(int page){
        // The argument order is user id, problemId, page, then the fixed size 10.
        api.getProblemDetailAnswers(app.getUserId(), problemId, page, 10).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showAnswers((ProblemAnswerResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                // Null goes to the view before the toast, so the list can stop loading even when
                // the request fails.
                showAnswers((ProblemAnswerResp)null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showAnswers(ProblemAnswerResp answers) {
                view.showAnswers(answers);
            }
        }));

    }

    public void answerProblem(ProblemAnswerModel answer){
        // Makes the same api.answerProblem call as AnswerProblemPresenter, but routes the result
        // to showAnswer instead.
        api.answerProblem(app.getUserId(), answer).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showAnswer((ProblemAnswerModel)t);


            }

            @Override
            public void onFailure(Throwable err) {
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showAnswer(ProblemAnswerModel answer) {
                view.showAnswer(answer);
            }
        }));

    }
}
