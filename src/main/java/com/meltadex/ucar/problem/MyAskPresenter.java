/*
 * Loads the current user's asked questions and answers in pages of 10 and toggles upvotes on
 * items, reporting each outcome to a MyAskView. The two list loads only toast on failure and never
 * pass null to the view.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.presenter.BasePresenter;

public class MyAskPresenter extends BasePresenter {
    private MyAskView view;
    private Context context;

    public MyAskPresenter(Context context, MyAskView view){
        this.context = context;
        this.view = view;
    }

    public void loadMyAsks(int page){
        api.getMyAskList(app.getUserId(), page, 10).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showMyAsks((MyAskResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showMyAsks(MyAskResp myAsks) {
                view.showMyAsks(myAsks);
            }
        }));
    }

    public void loadMyAnswers(int page){
        // Same request shape as loadMyAsks but a different endpoint and view method; both results
        // are cast to MyAskResp.
        api.getMyAnswerList(app.getUserId(), page, 10).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showMyAnswers((MyAskResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showMyAnswers(MyAskResp myAsks) {
                view.showMyAnswers(myAsks);
            }
        }));
    }

    public void upvote(final CTResItem item){
        // Voting is delegated to app.voteItem, which takes a ResultCallback directly instead of an
        // observable chain.
        app.voteItem(item, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object t) {
                // The new state is read from item.upvoteflag as it stands when the callback runs,
                // not from t. A flag of 3 gives 1, while null, 0 or a negative value gives -1, and
                // a non-numeric flag makes Long.parseLong throw NumberFormatException.
                if (null != item.upvoteflag && Long.parseLong(item.upvoteflag) > 0) {
                    view.updateUpvoteState(1);
                }else {
                    view.updateUpvoteState(-1);
                }
            }

            @Override
            public void onFailure(Throwable err) {
                // A failed vote only toasts; updateUpvoteState is not called, unlike
                // ProblemListPresenter, which reports 0.
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }
        });

    }
}
