/*
 * Drives the user-club screen: the user's clubs, the default members and recent joins of one
 * selected club, the user's apply status for that club, and the user's cars. The selected club is
 * held in clubId, which the constructor and setClubId set and loadClubDefaultMembers and
 * loadApplyInfo read. For a newly chosen club, setClubId must therefore run before those two
 * loads. Each load is an independent api call, mapped by ResultExtractor, composed with
 * SchedulerTransformer and reported through its own UserClubCallback method.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyInfoResp;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 用户车友会 - Presenter
 */
public class UserClubPresenter extends BasePresenter {

    private UserClubCallback callback;
    private Context context;
    /**
     * May be null or empty. Loaders that read it then return without a request and without any
     * callback.
     */
    private String clubId;

    public UserClubPresenter(UserClubCallback callback, Context context, String clubId) {
        this.callback = callback;
        this.context = context;
        this.clubId = clubId;
    }

    /**
     * 加载用户所有车友会
     */
    public void loadUserClubs() {
        api.getUserAllClubs(app.getUserId())
                .map(new ResultExtractor<UserClubResp>())
                .compose(new SchedulerTransformer<UserClubResp>())
                .subscribe(new CallbackSubscriber<UserClubResp>(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onSuccess(UserClubResp result) {
                        callback.onUserClubsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure here gives the view null without an error toast, unlike the
                        // other loaders in this class.
                        callback.onUserClubsLoaded(null);
                    }
                }));
    }

    /**
     * 设置当前选中的车友会ID
     */
    public void setClubId(String clubId) {
        // Only stores the id and reloads nothing, so the caller must call the load methods
        // afterwards.
        this.clubId = clubId;
    }


    /**
     * 加载车友会数据
     */
    public void loadClubDefaultMembers() {
        // A null or empty id ends the call silently: neither onClubDefaultMembersLoaded nor
        // onRecentJoinsLoaded is invoked, so the view gets no result at all.
        if (clubId == null || clubId.length() == 0) {
            return;
        }
        // The literal 10 is passed between the club id and the user id. The default members and
        // the recent joins are two separate requests, and their results reach the view through
        // different callback methods.
        api.getClubDefaultMember(clubId, 10, app.getUserId())
                .map(new ResultExtractor<ClubDefaultMemberResp>())
                .compose(new SchedulerTransformer<ClubDefaultMemberResp>())
                .subscribe(new CallbackSubscriber<ClubDefaultMemberResp>(new ResultCallback<ClubDefaultMemberResp>() {
                    @Override
                    public void onSuccess(ClubDefaultMemberResp result) {
                        callback.onClubDefaultMembersLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onClubDefaultMembersLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));

        // 同时加载最近加入信息
        loadRecentJoins(clubId);
    }

    /**
     * 加载最近加入信息
     */
    public void loadRecentJoins(String clubId) {
        // Takes the club id as a parameter rather than reading the field, and has no empty check,
        // so a direct call with null or empty is sent as is. The fixed arguments 0 and 7 go with
        // every request.
        api.getRecentJoinList(clubId, 0, 7)
                .map(new ResultExtractor<ClubDefaultMemberResp>())
                .compose(new SchedulerTransformer<ClubDefaultMemberResp>())
                .subscribe(new CallbackSubscriber<ClubDefaultMemberResp>(new ResultCallback<ClubDefaultMemberResp>() {
                    @Override
                    public void onSuccess(ClubDefaultMemberResp result) {
                        callback.onRecentJoinsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onRecentJoinsLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }

    /**
     * 加载车友会申请信息
     */
    public void loadApplyInfo() {
        // Requires both a logged-in user and a selected club; otherwise it returns without calling
        // onApplyInfoLoaded.
        if (!app.isLoggedIn() || clubId == null || clubId.length() == 0) {
            return;
        }
        api.getApplyInfoStatus(clubId, app.getUserId())
                .map(new ResultExtractor<ApplyInfoResp>())
                .compose(new SchedulerTransformer<ApplyInfoResp>())
                .subscribe(new CallbackSubscriber<ApplyInfoResp>(new ResultCallback<ApplyInfoResp>() {
                    @Override
                    public void onSuccess(ApplyInfoResp result) {
                        callback.onApplyInfoLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onApplyInfoLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }

    /**
     * 加载用户车辆列表
     */
    public void loadUserCars() {
        // Without a logged-in user the method returns silently, so onCarsLoaded is not called, not
        // even with null.
        if (!app.isLoggedIn()) {
            return;
        }
        // The string "0" is sent after the user id on every call.
        api.getUserCarList(app.getUserId(), "0")
                .map(new ResultExtractor<CarResp>())
                .compose(new SchedulerTransformer<CarResp>())
                .subscribe(new CallbackSubscriber<CarResp>(new ResultCallback<CarResp>() {
                    @Override
                    public void onSuccess(CarResp result) {
                        callback.onCarsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        callback.onCarsLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
