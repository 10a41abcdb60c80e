/*
 * Loads problem lists and engineer lists and toggles upvotes, reporting each result to a
 * ProblemListView. onStateChanged fetches the first page of 10 problems for a given state,
 * loadAllProblems fetches by state without paging, and loadEngineers pages through engineers. On
 * failure, all three give the view null and then toast. The userId field, fixed at construction,
 * is the second id for problem lists and the only id for engineer lists, while app.getUserId()
 * supplies the current user.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.presenter.BasePresenter;

public class ProblemListPresenter extends BasePresenter {

    private Context context;
    private String userId;
    private ProblemListView view;

    public ProblemListPresenter(Context context, String userId, ProblemListView view){
        this.context = context;
        this.userId = userId;
        this.view = view;
    }

    @Override
    public void onStateChanged(int state){
        api.getProblemList(app.getUserId(), userId, 0, 10, state).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showProblems((ProblemMainResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                showProblems((ProblemMainResp) null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showProblems(ProblemMainResp problems) {
                view.showProblems(problems);
            }
        }, context, "数据加载中..."));
    }

    /*
    获取工程师列表
     */
    public void loadEngineers(int page, int size){
        // Sends the constructor's userId rather than app.getUserId(), and both page and size come
        // from the caller.
        api.getEngineerList(userId, page, size).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showEngineers((EngineerResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                showEngineers((EngineerResp) null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showEngineers(EngineerResp engineers) {
                view.showEngineers(engineers);
            }
        }));
    }

    public void upvote(final CTResItem item){
        app.voteItem(item, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object t) {
                // Same rule as MyAskPresenter.upvote: an item.upvoteflag of 2 gives state 1, while
                // null or 0 gives -1.
                if (null != item.upvoteflag && Long.parseLong(item.upvoteflag) > 0) {
                    view.updateUpvoteState(1);
                }else {
                    view.updateUpvoteState(-1);
                }
            }

            @Override
            public void onFailure(Throwable err) {
                // Failure reports state 0 with no toast, so this view can see three values: 1, -1
                // or 0.
                view.updateUpvoteState(0);
            }
        });

    }

    /*
    所有问题列表
     */
    public void loadAllProblems(int state){
        // Sends only the current user and state, with no page or size, and shows the same progress
        // message as onStateChanged.
        api.getAllProblemList(app.getUserId(), state
        ).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showProblems((ProblemMainResp)t);


            }

            @Override
            public void onFailure(Throwable err) {
                showProblems((ProblemMainResp) null);
                ErrorToaster.handleErrorWithFallback(context, err, null);
            }

            public void showProblems(ProblemMainResp problems) {
                view.showProblems(problems);
            }
        }, context, "数据加载中..."));
    }


}
