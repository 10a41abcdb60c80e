/*
 * Lists a club's members page by page and removes a member, reporting each result to
 * GroupMemberView. Both requests include the current user id from the inherited app field, and
 * both failure paths send null to the view before handing the error to ErrorToaster.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AskGroupMemberResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class GroupMemberPresenter extends BasePresenter {
    private Context context;
    private GroupMemberView view;

    public GroupMemberPresenter(Context context, GroupMemberView view) {
        this.context = context;
        this.view = view;
    }

    public void loadGroupMembers(String clubId, int page) {
        // The current user id goes between clubId and page in the api call.
        api.getAskGroupMembers(clubId, app.getUserId(), page)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<AskGroupMemberResp>() {
                    @Override
                    public void onSuccess(AskGroupMemberResp resp) {
                        view.showGroupMembers(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showGroupMembers(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }

    /**
     * The parameter order differs from the api call: kickGroup receives the user id, clubId, then
     * psn, then onlykick, so psn moves from first to third.
     */
    public void kickGroupMember(String psn, String clubId, int onlykick) {
        // No login check is made before the kick; the result goes to showKickResult.
        api.kickGroup(app.getUserId(), clubId, psn, onlykick)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {
                        view.showKickResult(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showKickResult(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
