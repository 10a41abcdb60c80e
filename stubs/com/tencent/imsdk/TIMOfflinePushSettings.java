// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** The logged-in user's offline push switch; there is no offline push here, so it is not kept. */
public class TIMOfflinePushSettings {
    public void setEnabled(boolean enabled) {
    }
}
