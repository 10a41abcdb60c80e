// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/**
 * Listeners and settings for the logged-in user, handed to TIMManager.setUserConfig. Each call
 * there replaces the previous config as a whole.
 */
public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMGroupSettings groupSettings;

    public TIMUserConfig() {
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setGroupSettings(TIMGroupSettings settings) {
        this.groupSettings = settings;
        return this;
    }
}
