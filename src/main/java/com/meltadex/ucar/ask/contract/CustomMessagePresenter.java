/*
 * Fetches custom messages for one pid and serial fixed at construction, and passes each response,
 * or null after a failure, to CustomMessageView.
 */
package com.meltadex.ucar.ask.contract;

import android.content.Context;

import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.presenter.BasePresenter;

public class CustomMessagePresenter extends BasePresenter {
    private CustomMessageView view;
    private String pid;
    private String serial;
    private Context context;

    /**
     * The constructor takes serial before pid, while getCustomMessage receives pid first, so the
     * two strings must not be swapped when either call is edited.
     */
    public CustomMessagePresenter(CustomMessageView view, String serial,String pid, Context context) {
        this.view = view;
        this.pid = pid;
        this.serial=serial;
        this.context = context;
    }

    /**
     * Only seq and psn change from call to call; every load reuses the stored pid and serial.
     */
    public void loadCustomMessages(long seq, long psn) {
        api.getCustomMessage(pid,serial, seq, psn)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CustomMessageResp>() {
                    @Override
                    public void onSuccess(CustomMessageResp resq) {
                        view.showCustomMessages(resq);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        view.showCustomMessages(null);
                        ErrorToaster.handleErrorWithFallback(context, t, null);
                    }
                }));
    }
}
