/*
 * Receives the outcome of an asynchronous request: either one success value or a failure cause.
 */
package com.meltadex.ucar.http.callback;

public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure(Throwable e);
}
