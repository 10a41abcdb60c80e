// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point: init, user config, login (any identifier is accepted; the signature is not
 * checked, as no sign-in service is rebuilt), message listeners and conversations.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    TIMUserConfig userConfig = new TIMUserConfig();
    /** The group settings of the last config that had some (settings are kept across configs). */
    TIMGroupSettings groupSettings;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK; always succeeds here. */
    public boolean init(Context context, TIMSdkConfig config) {
        IMWorld.initialized = true;
        return true;
    }

    /** Replaces the user config (listeners); group settings stay until a config sets new ones. */
    public TIMManager setUserConfig(TIMUserConfig config) {
        userConfig = config == null ? new TIMUserConfig() : config;
        if (userConfig.groupSettings != null) {
            groupSettings = userConfig.groupSettings;
        }
        return this;
    }

    /**
     * Logs identifier in (6013 before init, 6017 for an empty identifier). A user logged in
     * before is replaced. After onSuccess the message listeners get the messages that reached
     * the user while logged out.
     */
    public void login(String identifier, String userSig, TIMCallBack cb) {
        if (!IMWorld.initialized) {
            IMWorld.fail(cb, 6013, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty()) {
            IMWorld.fail(cb, 6017, "invalid identifier");
            return;
        }
        synchronized (IMWorld.LOCK) {
            IMWorld.user(identifier);
            IMWorld.loginUser = identifier;
        }
        IMWorld.ok(cb);
        IMWorld.notifyNewMessages(IMWorld.takeUndelivered(identifier));
    }

    /** Logs the current user out; succeeds also when nobody is logged in. */
    public void logout(TIMCallBack cb) {
        synchronized (IMWorld.LOCK) {
            IMWorld.loginUser = null;
        }
        IMWorld.ok(cb);
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    /** The logged-in user's conversation with peer (the same object each time). */
    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return IMWorld.conversation(IMWorld.loginUser, type, peer);
    }

    /**
     * For messages that arrive while the app runs in the background; this app never reports
     * going to the background, so the stand-in has no occasion to call the listener.
     */
    public void setOfflinePushListener(TIMOfflinePushListener listener) {
    }

    public void setOfflinePushSettings(TIMOfflinePushSettings settings) {
    }
}
