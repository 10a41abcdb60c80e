/*
 * Fetches one page of nearby users for the given coordinates and filters, and hands the response
 * to an AroundUserCallback. The request goes through the inherited api and is mapped by
 * ResultExtractor and composed with SchedulerTransformer. A CallbackSubscriber then splits the
 * outcome into onSuccess and onFailure.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 附近用户 - Presenter
 */
public class AroundUserPresenter extends BasePresenter {

    private Context context;
    private AroundUserCallback callback;

    public AroundUserPresenter(Context context, AroundUserCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * The current user id from app is inserted between pageSize and carModel. The other arguments,
     * including lat and lng as strings, are forwarded unchanged.
     */
    public void loadAroundUsers(String lat, String lng, int pageNo, int pageSize,
                                String carModel, String nickname) {
        api.getAroundUserList(lat, lng, pageNo, pageSize,
                        app.getUserId(), carModel, nickname)
                .map(new ResultExtractor<ZoneResListResp>())
                .compose(new SchedulerTransformer<ZoneResListResp>())
                .subscribe(new CallbackSubscriber<ZoneResListResp>(new ResultCallback<ZoneResListResp>() {
                    @Override
                    public void onSuccess(ZoneResListResp result) {
                        callback.onZoneListLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure still notifies the view, with null instead of a response, and
                        // only then shows the error through ErrorToaster with a null fallback
                        // argument, so implementers of onZoneListLoaded must handle null.
                        callback.onZoneListLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
