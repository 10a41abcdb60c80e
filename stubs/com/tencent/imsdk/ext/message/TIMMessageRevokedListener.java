// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    /** Another user revoked a message the logged-in user holds. */
    void onMessageRevoked(TIMMessageLocator locator);
}
