// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

/**
 * Listeners and settings for the logged-in user, handed to TIMManager.setUserConfig. Each call
 * there replaces the previous config as a whole.
 */
public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMGroupEventListener groupEventListener;
    protected TIMGroupSettings groupSettings;
    protected TIMMessageRevokedListener messageRevokedListener;
    protected TIMGroupAssistantListener groupAssistantListener;
    protected TIMFriendshipProxyListener friendshipProxyListener;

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
