// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A snapshot of one group's details. */
public class TIMGroupDetailInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupId;
    private String groupName;
    private String groupType;
    private String faceUrl;
    private long memberNum;
    private HashMap<String, byte[]> custom;

    static TIMGroupDetailInfo of(IMWorld.Group g) {
        TIMGroupDetailInfo d = new TIMGroupDetailInfo();
        d.groupId = g.id;
        d.groupName = g.name;
        d.groupType = g.type;
        d.faceUrl = g.faceUrl;
        d.memberNum = g.members.size();
        d.custom = new HashMap<>(IMWorld.groupCustom(g));
        return d;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public long getMemberNum() {
        return memberNum;
    }

    /** Custom group fields (those the group settings' custom tags name). */
    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
