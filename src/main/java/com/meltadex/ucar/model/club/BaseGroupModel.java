/*
 * Serializable snapshot of a chat group, built from the messaging SDK's group objects through the
 * two getModel factories. Both factories copy the face URL, id, name and type. Only the base-info
 * factory also copies the caller's own join time, role and message-receive option. Anything else
 * reads and writes the fields through plain getters and setters.
 */
package com.meltadex.ucar.model.club;

import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.io.Serializable;

public class BaseGroupModel implements Serializable {

    /**
     * The empty-string defaults mean an unset model returns "" rather than null, though the
     * setters can still store null.
     */
    private String groupType = "";
    private String groupId = "";
    private String groupName = "";
    private String faceUrl = "";
    private long joinTime;                             //群加入时间
    private TIMGroupMemberRoleType role;               //群内角色
    private TIMGroupReceiveMessageOpt recvMsgOption;   //消息屏蔽类型

    /**
     * Expects groupInfo to carry self info, since the join time, role and receive option are all
     * read through getSelfInfo().
     */
    public static BaseGroupModel getModel(TIMGroupBaseInfo groupInfo) {
        BaseGroupModel baseGroupModel = new BaseGroupModel();
        baseGroupModel.setFaceUrl(groupInfo.getFaceUrl());
        baseGroupModel.setGroupId(groupInfo.getGroupId());
        baseGroupModel.setGroupName(groupInfo.getGroupName());
        baseGroupModel.setGroupType(groupInfo.getGroupType());
        baseGroupModel.setJoinTime(groupInfo.getSelfInfo().getJoinTime());
        baseGroupModel.setRole(groupInfo.getSelfInfo().getRole());
        baseGroupModel.setRecvMsgOption(groupInfo.getSelfInfo().getRecvMsgOption());
        return baseGroupModel;
    }
    /**
     * Copies no self fields, so the result keeps joinTime at 0 and role and recvMsgOption at null.
     */
    public static BaseGroupModel getModel(TIMGroupDetailInfo groupDetailInfo) {
        BaseGroupModel baseGroupModel = new BaseGroupModel();
        baseGroupModel.setFaceUrl(groupDetailInfo.getFaceUrl());
        baseGroupModel.setGroupId(groupDetailInfo.getGroupId());
        baseGroupModel.setGroupName(groupDetailInfo.getGroupName());
        baseGroupModel.setGroupType(groupDetailInfo.getGroupType());
        return baseGroupModel;
    }

    public String getFaceUrl() {
        return faceUrl;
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

    public long getJoinTime() {
        return joinTime;
    }

    public TIMGroupReceiveMessageOpt getRecvMsgOption() {
        return recvMsgOption;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setRecvMsgOption(TIMGroupReceiveMessageOpt recvMsgOption) {
        this.recvMsgOption = recvMsgOption;
    }

    public void setRole(TIMGroupMemberRoleType role) {
        this.role = role;
    }
}
