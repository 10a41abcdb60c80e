/*
 * Loads paged reply or ask lists through three entry points, each under a ProgressSubscriber
 * showing 数据加载中... (loading data...). Each successful MyAskResp goes to the same single
 * EngineerReplyView method. All three ignore failures: onFailure is empty, so the view gets
 * neither a call nor a toast.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

public class EngineerReplyPresenter extends BasePresenter {
    private EngineerReplyView view;
    private Context context;

    public EngineerReplyPresenter(EngineerReplyView view, Context context){
        this.view = view;
        this.context = context;
    }

    /**
     * engineerId is a String here; loadEngineerReply below takes an int and passes app.getUserId()
     * first.
     */
    public void loadEngineerReplyByUser(int page, String engineerId){
        // Passes the engineer id first and no current-user id, with a fixed third argument of 1.
        api.getEngineerReply(engineerId, page, 1).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showEngineerReplies((MyAskResp)t);
            }

            @Override
            public void onFailure(Throwable err) {
            }

            public void showEngineerReplies(MyAskResp replies) {
                view.showEngineerReplies(replies);
            }
        }, context, "数据加载中..."));
    }

    public void loadManAskList(int page, String userId){
        // Reuses the same view method as the engineer loaders, so the view cannot tell from the
        // call which list it received.
        api.getManAskList(userId, page).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showEngineerReplies((MyAskResp)t);
            }

            @Override
            public void onFailure(Throwable err) {
            }

            public void showEngineerReplies(MyAskResp replies) {
                view.showEngineerReplies(replies);
            }
        }, context, "数据加载中..."));
    }

    /**
     * Uses a ProgressSubscriber with a loading message, like the other two loaders. page is the
     * solved flag sent as "solved"; the result carries it back in replies.solved.
     */
    public void loadEngineerReply(int engineerId, final int page){
        // The final parameter page is captured by the callback below. The request sends
        // app.getUserId(), engineerId and page in that order.
        api.getEngineerReply(app.getUserId(), engineerId, page).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showEngineerReplies((MyAskResp)t);
            }

            @Override
            public void onFailure(Throwable err) {
            }

            public void showEngineerReplies(MyAskResp replies) {
                // The write is skipped when the extracted result is null, so a null result still
                // reaches the view unchanged. For example, page 1 sets replies.solved to 1 before
                // the view sees it.
                if (replies != null)
                    replies.solved = page;
                view.showEngineerReplies(replies);
            }
        }, context, "数据加载中..."));
    }
}
