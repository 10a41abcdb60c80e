// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** Result of an operation with a value; the stand-in calls it on the main thread. */
public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
