/*
 * Drives joining and leaving a club group: it loads the user's join status, loads matching
 * experts, joins a group and quits one, each through the inherited api with the current user's id.
 * Every request passes the response through ApiClient.ResultExtractor and SchedulerTransformer and
 * subscribes with a CallbackSubscriber. Each failure branch first gives the matching GroupJoinView
 * method null, then passes the error to ErrorToaster with a null fallback. Only joinGroup checks
 * login, and beyond the context and view no state is kept between calls.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.JoinStatusResp;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.JoinStatusReq;
import com.meltadex.ucar.presenter.BasePresenter;

public class GroupJoinPresenter extends BasePresenter {
    private Context context;
    private GroupJoinView view;

    public GroupJoinPresenter(Context context, GroupJoinView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sends clubId, mainProblemSn and the current user id, in that order, and forwards the
     * JoinStatusResp to showJoinStatus.
     */
    public void loadJoinStatus(String clubId, String mainProblemSn){
        api.joinStatus(clubId,mainProblemSn,app.getUserId())
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<JoinStatusResp>() {
                    @Override
                    public void onSuccess(JoinStatusResp resp) {
                        view.showJoinStatus(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showJoinStatus(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
    public void joinGroup(String engineerId,String clubId,String groupId, int type, JoinStatusReq group){
        // When app reports no login, nothing is sent and no GroupJoinView method is called, so the
        // caller gets no join callback at all.
        if(app.isLoggedIn()){
            // The user id is inserted between clubId and groupId in the api argument list, with
            // type and the JoinStatusReq body after them.
            api.joinGroup(engineerId, clubId,app.getUserId(), groupId,type,group)
                    .map(new ApiClient.ResultExtractor<>())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object resp) {
                            view.showJoinResult(resp);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            view.showJoinResult(null);
                            ErrorToaster.handleErrorWithFallback(context, t, null);
                        }
                    }));
        }
    }
    public void quitGroup(ClubBean group) {
        // Passes the ClubBean as given to api.quiteGroup along with the current user id; unlike
        // joinGroup, no login check is made here.
        api.quiteGroup(app.getUserId(), group)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {
                        view.showQuitResult(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showQuitResult(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }

    public void loadExpertMatch(String club,int type,String need){
        // club, type and need go to getExpMatch after the user id, and the WaitEngineerResp is
        // forwarded to showWaitEngineers.
        api.getExpMatch(app.getUserId(),club,type,need)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<WaitEngineerResp>() {
                    @Override
                    public void onSuccess(WaitEngineerResp resp) {
                        view.showWaitEngineers(resp);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showWaitEngineers((WaitEngineerResp) null);
                        ErrorToaster.handleErrorWithFallback(context,t,null);
                    }
                }));
    }
}
