// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** Per-message offline push options; there is no offline push here, so they are not kept. */
public class TIMMessageOfflinePushSettings {
    public void setEnabled(boolean enabled) {
    }
}
