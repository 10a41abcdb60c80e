// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

import com.tencent.imsdk.TIMUserConfig;

/** A user config with the friendship options: friend storage and the friendship listener. */
public class TIMUserConfigSnsExt extends TIMUserConfig {
    private boolean friendshipStorage = true;

    public TIMUserConfigSnsExt(TIMUserConfig config) {
        super(config);
    }

    /** Friends are always kept in this in-process world; the flag is only recorded. */
    public TIMUserConfigSnsExt enableFriendshipStorage(boolean enable) {
        this.friendshipStorage = enable;
        return this;
    }

    public boolean isFriendshipStorageEnabled() {
        return friendshipStorage;
    }

    public TIMUserConfigSnsExt setFriendshipProxyListener(TIMFriendshipProxyListener listener) {
        this.friendshipProxyListener = listener;
        return this;
    }

    public TIMFriendshipProxyListener getFriendshipProxyListener() {
        return friendshipProxyListener;
    }
}
