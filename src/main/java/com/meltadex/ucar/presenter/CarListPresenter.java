/*
 * Loads a user's car list for a CarListView: the request is extracted, scheduled and subscribed
 * through a CallbackSubscriber, and the view receives the response, or null with an error toast on
 * failure.
 */
package com.meltadex.ucar.presenter;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarResp;

public class CarListPresenter extends BasePresenter {

    private Context context;
    private CarListView view;


    public CarListPresenter(CarListView view, Context context) {

        this.view = view;
        this.context = context;
    }

    /**
     * Both arguments are passed to getUserCarList as given; this method does not use the injected
     * user id.
     */
    public void loadUserCars(String lastHomePage, String userId) {

        api.getUserCarList(lastHomePage, userId).map(new ApiClient.ResultExtractor<CarResp>()).compose(new ApiClient.SchedulerTransformer<CarResp>()).subscribe(new CallbackSubscriber<>(new ResultCallback<CarResp>() {
            @Override
            public void onSuccess(CarResp s) {
                view.onCarListLoaded(s);
            }

            @Override
            public void onFailure(Throwable e) {
                view.onCarListLoaded(null);
                ErrorToaster.handleErrorWithFallback(context, e, null);

            }
        }));
    }
}
