/*
 * Fetches pages of answer-type comments and posts new comments, forwarding every result to a
 * CommentView. Comments are fetched either by page number for the current problemId or by an
 * operateTime cursor for a given user. The two list loads handle success and failure the same way.
 * Posting runs under a progress subscriber with its own failure text.
 */
package com.meltadex.ucar.problem;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * Loads and posts comments of type "answer"; list failures reach the view as null with no toast,
 * a failed post as null after its toast.
 */
public class CommentPresenter extends BasePresenter {
    private CommentView view;
    /**
     * Can be changed through setProblemId; loadComments reads it at call time, while
     * loadCommentsByTime and addComment ignore it.
     */
    private String problemId;
    private Context context;

    public CommentPresenter(CommentView view, String problemId, Context context){
        this.view = view;
        this.problemId = problemId;
        this.context = context;
    }

    /**
     * Affects only later loadComments calls; a request already sent keeps the id that was read
     * when it was built.
     */
    public void setProblemId(String problemId){
        this.problemId = problemId;
    }

    public void loadComments(int page){
        // The page size is fixed at 10 and page is passed through unchanged, so the caller owns
        // the page numbering.
        api.getProblemCommentList(app.getUserId(), problemId, "answer", 10, page).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showComments((ZoneResListResp)t);

            }

            @Override
            public void onFailure(Throwable err) {
                showComments((ZoneResListResp)null);
            }

            public void showComments(ZoneResListResp comments) {
                view.showComments(comments);
            }
        }));
    }

    public void loadCommentsByTime(long operateTime, String userId){
        // Pages by the operateTime cursor instead of a page number, with the same size of 10; the
        // userId argument takes the place where loadComments sends problemId.
        api.getProblemCommentListByTime(app.getUserId(), userId, "answer", 10, operateTime).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new CallbackSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                showComments((ZoneResListResp)t);

            }

            @Override
            public void onFailure(Throwable err) {
                showComments((ZoneResListResp)null);
            }

            public void showComments(ZoneResListResp comments) {
                view.showComments(comments);
            }
        }));
    }

    public void addComment(CTResItem comment){
        // Shows a progress message while posting, and failures toast with the given fallback text.
        // No app.getUserId() argument is passed here, unlike the list loads.
        api.addComment(comment).map(new ResultExtractor<>()).compose(new SchedulerTransformer<>()).subscribe(new ProgressSubscriber(new ResultCallback() {
            @Override
            public void onSuccess(Object t) {
                // Success forwards the posted comment cast to Comments. Failure toasts first and
                // then sends null, the reverse of the presenters that send null before toasting.
                showComment((Comments) t);

            }

            @Override
            public void onFailure(Throwable err) {
                ErrorToaster.handleErrorWithFallback(context, err, "评论失败");
                showComment(null);
            }

            public void showComment(Comments comment) {
                view.showComment(comment);
            }
        }, context, "发表中..."));
    }
}
