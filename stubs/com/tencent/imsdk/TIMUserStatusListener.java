// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    /** The logged-in user signed in somewhere else and was put offline here. */
    void onForceOffline();

    void onUserSigExpired();
}
