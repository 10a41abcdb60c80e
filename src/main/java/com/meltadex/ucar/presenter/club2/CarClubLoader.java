/*
 * Issues four independent requests: getExistOrder for a CarInfor, getComparedUsers and
 * getCarInsInfo for a car id, and deleteMyCar. Every call follows the same chain of api request,
 * ResultExtractor mapping, SchedulerTransformer composition and a ResultCallback, and routes its
 * outcome to the matching method of the one CarClubListener. Failures notify the listener with
 * null before passing the error to ErrorToaster. The calls share no state besides the context and
 * listener fields.
 */
package com.meltadex.ucar.presenter.club2;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient.ResultExtractor;
import com.meltadex.ucar.http.ApiClient.SchedulerTransformer;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ComparedUserResp;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class CarClubLoader extends BasePresenter {

    private Context context;
    private CarClubListener listener;

    public CarClubLoader(Context context, CarClubListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Sends the whole CarInfor along with the user id; the result must be an ExitOrderResp.
     */
    public void loadExistOrder(CarInfor carInfor) {
        api.getExistOrder(app.getUserId(), carInfor)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onExistOrder(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        notifyExistOrder((ExitOrderResp) o);
                    }

                    private void notifyExistOrder(ExitOrderResp resp) {
                        listener.onExistOrder(resp);
                    }
                }));
    }

    /**
     * Only this method uses ProgressSubscriber, which also takes the context; the others use
     * CallbackSubscriber.
     */
    public void loadComparedUsers(String carId) {
        api.getComparedUsers(app.getUserId(), carId)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onComparedUsers(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        notifyComparedUsers((ComparedUserResp) o);
                    }

                    private void notifyComparedUsers(ComparedUserResp resp) {
                        listener.onComparedUsers(resp);
                    }
                }, context));
    }

    /**
     * index is not sent to the server; the callback captures it and echoes it back. For example,
     * loadCarInsurance(id, 2) ends in onCarInsurance(resp, 2) or onCarInsurance(null, 2), so a
     * caller issuing several of these can tell which request answered.
     */
    public void loadCarInsurance(String carId, final int index) {

        api.getCarInsInfo(app.getUserId(), carId)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable e) {
                        // The index is still reported on failure, so the caller can match the null
                        // to its request.
                        listener.onCarInsurance(null, index);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        notifyCarInsurance((GetCarInsInfoResp) o);
                    }

                    private void notifyCarInsurance(GetCarInsInfoResp resp) {
                        listener.onCarInsurance(resp, index);
                    }
                }));
    }

    /**
     * Unlike the other calls, deleteMyCar gets no user id, only the CarInfor, and its raw result
     * goes to onClubResult.
     */
    public void removeCar(CarInfor carInfor) {

        api.deleteMyCar(carInfor)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        listener.onClubResult(null);
                        ErrorToaster.handleErrorWithFallback(context, e, null);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        listener.onClubResult(o);
                    }
                }));
    }
}
