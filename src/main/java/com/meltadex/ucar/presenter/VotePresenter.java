/*
 * Toggles a vote on a resource item and loads vote lists for a VoteView. upvote goes through the
 * injected UserManager and reports a direction code. loadVoteList queries the API with the current
 * user id and passes the list to the view, or null on failure. Failures in both also toast the
 * error.
 */
package com.meltadex.ucar.presenter;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;

public class VotePresenter extends BasePresenter {

    private VoteView view;
    private Context context;

    public VotePresenter(VoteView view, Context context) {

        this.view = view;
        this.context = context;
    }


    public void upvote(final CTResItem item) {

        app.voteItem(item, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object s) {
                // The item's upvoteflag, as it stands when the callback runs, decides the code:
                // "5" gives 1, while "0" or null gives -1; a non-numeric value throws
                // NumberFormatException from parseLong.
                if (item.upvoteflag != null && Long.parseLong(item.upvoteflag) > 0) {
                    view.onVoteChanged(1);
                } else {
                    view.onVoteChanged(-1);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // 0 marks a failed vote, distinct from 1 and -1.
                view.onVoteChanged(0);
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        });
    }

    public void loadVoteList(String id, String type, int currentPage) {

        api.getVoteList(app.getUserId(), id, type, currentPage).map(new ApiClient.ResultExtractor<ZoneResListResp>()).compose(new ApiClient.SchedulerTransformer<ZoneResListResp>()).subscribe(new CallbackSubscriber<>(new ResultCallback<ZoneResListResp>() {
            @Override
            public void onSuccess(ZoneResListResp s) {

                view.onVoteListLoaded(s);
            }

            @Override
            public void onFailure(Throwable e) {
                view.onVoteListLoaded(null);
                ErrorToaster.handleErrorWithFallback(context, e, null);
            }
        }));

    }
}
