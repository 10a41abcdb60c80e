// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupAssistantListener;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.sns.TIMFriendshipProxyListener;

/**
 * Listeners and settings for the logged-in user, handed to TIMManager.setUserConfig. Each call
 * there replaces the previous config as a whole. The ext variants (TIMUserConfigMsgExt,
 * TIMUserConfigGroupExt, TIMUserConfigSnsExt) wrap a config and add their own listeners.
 */
public class TIMUserConfig {
    protected TIMUserStatusListener userStatusListener;
    protected TIMConnListener connListener;
    protected TIMGroupEventListener groupEventListener;
    protected TIMRefreshListener refreshListener;
    protected TIMGroupSettings groupSettings;
    protected TIMMessageRevokedListener messageRevokedListener;
    protected TIMGroupAssistantListener groupAssistantListener;
    protected TIMFriendshipProxyListener friendshipProxyListener;

    public TIMUserConfig() {
    }

    /** Copies every listener and setting of another config (used by the ext variants). */
    protected TIMUserConfig(TIMUserConfig other) {
        if (other != null) {
            userStatusListener = other.userStatusListener;
            connListener = other.connListener;
            groupEventListener = other.groupEventListener;
            refreshListener = other.refreshListener;
            groupSettings = other.groupSettings;
            messageRevokedListener = other.messageRevokedListener;
            groupAssistantListener = other.groupAssistantListener;
            friendshipProxyListener = other.friendshipProxyListener;
        }
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        this.connListener = listener;
        return this;
    }

    public TIMConnListener getConnectionListener() {
        return connListener;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        this.groupEventListener = listener;
        return this;
    }

    public TIMGroupEventListener getGroupEventListener() {
        return groupEventListener;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    public TIMRefreshListener getRefreshListener() {
        return refreshListener;
    }

    public TIMUserConfig setGroupSettings(TIMGroupSettings settings) {
        this.groupSettings = settings;
        return this;
    }

    public TIMGroupSettings getGroupSettings() {
        return groupSettings;
    }
}
