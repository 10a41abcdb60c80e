// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** Result of an operation without a value; the stand-in calls it on the main thread. */
public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
