/*
 * Adapts an RxJava 1 Subscriber to a ResultCallback. Each emitted item goes to onSuccess and an
 * error goes to onFailure, while completion does nothing. With a null callback, items and errors
 * are dropped.
 */
package com.meltadex.ucar.http.callback;

import rx.Subscriber;

public class CallbackSubscriber<T> extends Subscriber<T> {

    private ResultCallback<T> callback;

    public CallbackSubscriber(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null)
            callback.onFailure(e);
    }

    @Override
    public void onNext(T t) {
        if (callback != null)
            callback.onSuccess(t);
    }
}
