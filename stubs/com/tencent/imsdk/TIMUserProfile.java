// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A snapshot of one user's profile as seen by the logged-in user: remark and friend groups are
 * the viewer's own labels for a friend ("" and empty otherwise).
 */
public class TIMUserProfile {
    String identifier = "";
    String nickName = "";
    String faceUrl = "";
    String remark = "";
    List<String> friendGroups = new ArrayList<>();

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getRemark() {
        return remark;
    }

    public List<String> getFriendGroups() {
        return friendGroups;
    }
}
