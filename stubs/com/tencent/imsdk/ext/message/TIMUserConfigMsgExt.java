// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

/** A user config with the message options: local storage, read receipts, revoke listener. */
public class TIMUserConfigMsgExt extends TIMUserConfig {
    private boolean storage = true;
    private boolean readReceipt;
    private boolean recentContact = true;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        super(config);
    }

    /** Messages are always kept in this in-process world; the flag is only recorded. */
    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        this.storage = enable;
        return this;
    }

    public boolean isStorageEnabled() {
        return storage;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        this.readReceipt = enable;
        return this;
    }

    public boolean isReadReceiptEnabled() {
        return readReceipt;
    }

    public TIMUserConfigMsgExt enableRecentContact(boolean enable) {
        this.recentContact = enable;
        return this;
    }

    public boolean isRecentContactEnabled() {
        return recentContact;
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        this.messageRevokedListener = listener;
        return this;
    }

    public TIMMessageRevokedListener getMessageRevokedListener() {
        return messageRevokedListener;
    }
}
