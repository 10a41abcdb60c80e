// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMUserConfig;

/** A user config with the group options: group storage and the group assistant listener. */
public class TIMUserConfigGroupExt extends TIMUserConfig {
    private boolean groupStorage = true;

    public TIMUserConfigGroupExt(TIMUserConfig config) {
        super(config);
    }

    /** Groups are always kept in this in-process world; the flag is only recorded. */
    public TIMUserConfigGroupExt enableGroupStorage(boolean enable) {
        this.groupStorage = enable;
        return this;
    }

    public boolean isGroupStorageEnabled() {
        return groupStorage;
    }

    public TIMUserConfigGroupExt setGroupAssistantListener(TIMGroupAssistantListener listener) {
        this.groupAssistantListener = listener;
        return this;
    }

    public TIMGroupAssistantListener getGroupAssistantListener() {
        return groupAssistantListener;
    }
}
