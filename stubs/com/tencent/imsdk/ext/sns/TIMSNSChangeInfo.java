// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.sns;

/** A friend request the logged-in user just received. */
public class TIMSNSChangeInfo {
    private final String identifier;
    private final String wording;
    private final String source;

    TIMSNSChangeInfo(String identifier, String wording, String source) {
        this.identifier = identifier;
        this.wording = wording;
        this.source = source;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getWording() {
        return wording;
    }

    public String getSource() {
        return source;
    }
}
