/*
 * Loads the details of one club for the current user and passes them to a ClubInfoCallback as a
 * WaitEngineerResp. The constructor takes the callback before the context, which is the reverse of
 * several sibling presenters. The response is mapped by ResultExtractor and composed with
 * SchedulerTransformer, and CallbackSubscriber dispatches the outcome.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 车友会信息 - Presenter
 */
public class ClubInfoPresenter extends BasePresenter {

    private ClubInfoCallback callback;
    private Context context;

    public ClubInfoPresenter(ClubInfoCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 获取群详情
     *
     * @param clubId  群id
     */
    public void loadClubInfo(String clubId) {
        // The club id goes first and the user id from app second. Each call issues a fresh
        // request, and nothing is kept in the presenter between calls.
        api.getClubInfo(clubId, app.getUserId())
                .map(new ResultExtractor<WaitEngineerResp>())
                .compose(new SchedulerTransformer<WaitEngineerResp>())
                .subscribe(new CallbackSubscriber<WaitEngineerResp>(new ResultCallback<WaitEngineerResp>() {
                    @Override
                    public void onSuccess(WaitEngineerResp result) {
                        callback.onClubInfoLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure gives the view a null detail object, then an error toast with a
                        // null fallback argument.
                        callback.onClubInfoLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
