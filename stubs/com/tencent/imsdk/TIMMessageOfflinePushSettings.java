// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

/** Per-message offline push options, kept on the message they are set on. */
public class TIMMessageOfflinePushSettings {
    private boolean enabled = true;
    private String descr = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr == null ? "" : descr;
    }

    public String getDescr() {
        return descr;
    }
}
