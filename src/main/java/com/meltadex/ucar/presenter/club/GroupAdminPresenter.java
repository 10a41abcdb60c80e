/*
 * Loads one page of a group's administrators and delivers it to a GroupAdminCallback as a
 * ClubMemberResp. The request carries only the group id and page number, with no user id. Like the
 * other club presenters, it passes through ResultExtractor, SchedulerTransformer and
 * CallbackSubscriber.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubMemberResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 群管理员列表 - Presenter
 */
public class GroupAdminPresenter extends BasePresenter {

    private Context context;
    private GroupAdminCallback callback;

    public GroupAdminPresenter(Context context, GroupAdminCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取群管理员列表
     *
     * @param groupId    群组ID
     * @param pageNo     页码
     */
    public void loadGroupAdmins(String groupId, int pageNo) {
        // Every call starts a new subscription, so results for different pages are delivered
        // separately through onGroupAdminsLoaded.
        api.getGroupAdmin(groupId, pageNo)
                .map(new ResultExtractor<ClubMemberResp>())
                .compose(new SchedulerTransformer<ClubMemberResp>())
                .subscribe(new CallbackSubscriber<ClubMemberResp>(new ResultCallback<ClubMemberResp>() {
                    @Override
                    public void onSuccess(ClubMemberResp result) {
                        callback.onGroupAdminsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the view receives null first, then the error is shown via
                        // ErrorToaster with a null fallback argument.
                        callback.onGroupAdminsLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
