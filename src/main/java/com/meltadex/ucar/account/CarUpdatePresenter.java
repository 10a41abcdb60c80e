/*
 * Pushes an edited CarInfor to the server and reports the outcome to a CarUpdateView. The request
 * carries the current user id and a fixed "-1" argument, then passes through ResultExtractor and
 * SchedulerTransformer. It is subscribed with a ProgressSubscriber given the context and the text
 * "数据更新中...". On failure the view gets null before ErrorToaster reports the error.
 */
package com.meltadex.ucar.account;

import android.content.Context;

import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.presenter.BasePresenter;

public class CarUpdatePresenter extends BasePresenter {
    private CarUpdateView view;
    private Context context;

    public CarUpdatePresenter(CarUpdateView view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void updateCar(CarInfor carInfor) {
        api.updateCar(app.getUserId(), "-1", carInfor).map(new ResultExtractor()).compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable t) {
                        // Null tells the view the update failed; on success the body is passed on
                        // untyped.
                        view.showCarUpdate(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        view.showCarUpdate(result);
                    }
                }, context,"数据更新中..."));
    }
}
