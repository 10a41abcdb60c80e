/*
 * Subscriber that shows a loading dialog while an RxJava 1 request runs and forwards results to a
 * ResultCallback. onStart opens the dialog before any item arrives, onNext passes each item to
 * onSuccess, and onCompleted or onError closes the dialog. A cancel through ProgressCancelListener
 * unsubscribes and then reports a failure.
 */
package com.meltadex.ucar.http.callback;

import android.content.Context;

import rx.Subscriber;

import com.meltadex.ucar.http.progress.ProgressCancelListener;

public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {

    private ResultCallback<T> callback;
    private com.meltadex.ucar.widget.dialog.LoadingDialog progressDialog;
    private Context context;
    /**
     * This is the default message. Passing a null message to the three- or four-argument
     * constructor suppresses the dialog entirely.
     */
    private String loadingMessage = "数据加载中...";
    private boolean showLoading = true;

    public ProgressSubscriber(ResultCallback<T> callback, Context context) {
        this.callback = callback;
        this.context = context;
        progressDialog = new com.meltadex.ucar.widget.dialog.LoadingDialog(context);
    }

    public ProgressSubscriber(ResultCallback<T> callback, Context context, String loadingMessage) {
        this.callback = callback;
        this.context = context;
        this.loadingMessage = loadingMessage;
        progressDialog = new com.meltadex.ucar.widget.dialog.LoadingDialog(context);
    }

    public ProgressSubscriber(ResultCallback<T> callback, Context context, boolean showLoading, String loadingMessage) {
        this.callback = callback;
        this.context = context;
        this.loadingMessage = loadingMessage;
        this.showLoading = showLoading;
        progressDialog = new com.meltadex.ucar.widget.dialog.LoadingDialog(context);
    }

    private void showDialog() {
        // Both conditions must hold. If either fails the dialog never opens, and dismissDialog
        // then does nothing because isShowing is false.
        if (showLoading && loadingMessage != null) {
            progressDialog.show();
            progressDialog.setMessage(loadingMessage);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCancelProgress() {
        // The guard keeps an already unsubscribed subscriber from being unsubscribed a second
        // time.
        if (!isUnsubscribed())
            unsubscribe();
        if (callback != null)
            callback.onFailure(null);
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        if (callback != null)
            callback.onFailure(e);
    }

    /**
     * The dialog stays open after an item; only onCompleted or onError dismisses it.
     */
    @Override
    public void onNext(T t) {
        if (callback != null)
            callback.onSuccess(t);
    }

    @Override
    public void onStart() {
        showDialog();
    }
}
