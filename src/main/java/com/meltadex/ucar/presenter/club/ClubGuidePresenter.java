/*
 * Requests guide data for a city on behalf of the current user and reports it to a
 * ClubGuideCallback. The user id is read from app on each call rather than stored in the
 * presenter. The response passes through ResultExtractor and SchedulerTransformer before
 * CallbackSubscriber dispatches it to onSuccess or onFailure.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubGuideResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 车友会引导页数据 - Presenter
 */
public class ClubGuidePresenter extends BasePresenter {

    private Context context;
    private ClubGuideCallback callback;

    public ClubGuidePresenter(Context context, ClubGuideCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 获取车友会引导页数据
     *
     * @param city  城市码
     */
    public void loadClubGuide(String city) {
        // The user id is sent first and the city code second, matching the parameter order of
        // getClubGuide.
        api.getClubGuide(app.getUserId(), city)
                .map(new ResultExtractor<ClubGuideResp>())
                .compose(new SchedulerTransformer<ClubGuideResp>())
                .subscribe(new CallbackSubscriber<ClubGuideResp>(new ResultCallback<ClubGuideResp>() {
                    @Override
                    public void onSuccess(ClubGuideResp result) {
                        callback.onClubGuideLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On error the callback receives null first, then ErrorToaster reports the
                        // throwable.
                        callback.onClubGuideLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
