/*
 * Loads the list of supported cities and passes it to a SupportCityCallback. The request takes no
 * arguments, not even the user id. Its response is mapped by ResultExtractor and composed with
 * SchedulerTransformer before CallbackSubscriber dispatches the outcome.
 */
package com.meltadex.ucar.presenter.club;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.presenter.BasePresenter;

/**
 * 支持城市 - Presenter
 */
public class SupportCityPresenter extends BasePresenter {

    private SupportCityCallback callback;
    private Context context;

    public SupportCityPresenter(SupportCityCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * 获取支持城市列表
     */
    public void loadSupportCities() {
        // Calling this again issues a fresh request, since the presenter caches nothing.
        api.getSupportCity()
                .map(new ResultExtractor<SearchCityResp>())
                .compose(new SchedulerTransformer<SearchCityResp>())
                .subscribe(new CallbackSubscriber<SearchCityResp>(new ResultCallback<SearchCityResp>() {
                    @Override
                    public void onSuccess(SearchCityResp result) {
                        callback.onSupportCitiesLoaded(result);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Failure gives the view a null SearchCityResp, then an error toast with a
                        // null fallback argument.
                        callback.onSupportCitiesLoaded(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }
                }));
    }
}
