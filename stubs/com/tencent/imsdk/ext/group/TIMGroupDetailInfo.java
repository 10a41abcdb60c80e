// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMGroupAddOpt;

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
    private String groupOwner;
    private String groupNotification;
    private String groupIntroduction;
    private long memberNum;
    private long maxMemberNum;
    private long createTime;
    private long lastInfoTime;
    private long lastMsgTime;
    private TIMGroupAddOpt addOption;
    private HashMap<String, byte[]> custom;

    static TIMGroupDetailInfo of(IMWorld.Group g) {
        TIMGroupDetailInfo d = new TIMGroupDetailInfo();
        d.groupId = g.id;
        d.groupName = g.name;
        d.groupType = g.type;
        d.faceUrl = g.faceUrl;
        d.groupOwner = g.owner;
        d.groupNotification = g.notification;
        d.groupIntroduction = g.introduction;
        d.memberNum = g.members.size();
        d.maxMemberNum = g.maxMemberNum;
        d.createTime = g.createTime;
        d.lastInfoTime = g.lastInfoTime;
        d.lastMsgTime = g.lastMsgTime;
        d.addOption = g.addOpt;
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

    public String getGroupOwner() {
        return groupOwner;
    }

    public String getGroupNotification() {
        return groupNotification;
    }

    public String getGroupIntroduction() {
        return groupIntroduction;
    }

    public long getMemberNum() {
        return memberNum;
    }

    public long getMaxMemberNum() {
        return maxMemberNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLastInfoTime() {
        return lastInfoTime;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public TIMGroupAddOpt getAddOption() {
        return addOption;
    }

    /** Custom group fields (those the group settings' custom tags name). */
    public Map<String, byte[]> getCustom() {
        return custom;
    }
}
