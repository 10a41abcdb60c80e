/*
 * Loads one page of a club's administrators by club id and page number, and delivers the result to
 * a ClubAdminCallback. The api response is mapped through ResultExtractor and composed with
 * SchedulerTransformer, and CallbackSubscriber routes the outcome. Unlike most presenters here, no
 * user id is sent.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubAdminResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 车友会管理员列表 - Presenter
 */
public class ClubAdminPresenter extends BasePresenter {

    private Context context;
    private ClubAdminCallback callback;

    public ClubAdminPresenter(Context context, ClubAdminCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取车友会管理员列表
     *
     * @param clubId  俱乐部ID
     * @param pageNo  页码
     */
    public void loadClubAdmins(String clubId, int pageNo) {
        // Each call starts a new subscription, so requesting several pages produces one separate
        // onClubAdminsLoaded call per request.
        api.getClubAdminList(clubId, pageNo)
                .map(new ResultExtractor<ClubAdminResp>())
                .compose(new SchedulerTransformer<ClubAdminResp>())
                .subscribe(new CallbackSubscriber<ClubAdminResp>(new ResultCallback<ClubAdminResp>() {
                    @Override
                    public void onSuccess(ClubAdminResp result) {
                        callback.onClubAdminsLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request reaches the view as null, followed by an error toast
                        // from ErrorToaster with a null fallback argument.
                        callback.onClubAdminsLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
