/*
 * Carries one group-join request for display and for agreeing or refusing. The two constructors
 * fill different fields: one wraps a pending item with its ApplyGroupModel and copies the item's
 * handled status into type; the other holds only a user profile. Every other field stays null or
 * zero until its setter is called.
 */
package com.meltadex.ucar.model.chat;

import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.ext.group.TIMGroupPendencyHandledStatus;
import com.tencent.imsdk.ext.group.TIMGroupPendencyItem;

/**
 * group future data. 入群请求
 */
public class GroupFuture {
    private TIMUserProfile userProfile;
    private TIMGroupPendencyHandledStatus type;
    private String groupName;
    /**
     * Defaults to 0 and is written only through setDoType; its values are not interpreted here.
     */
    private int doType;
    private ApplyGroupModel model;

    private TIMGroupPendencyItem futureItem;

    //接收到入群请求
    public GroupFuture(TIMGroupPendencyItem item,ApplyGroupModel model){
        futureItem = item;
        // Snapshot of the handled status; setFutureItem does not refresh it, so setType must be
        // called separately if they must match.
        type = futureItem.getHandledStatus();
        this.model=model;
    }

    //同意拒绝用
    public GroupFuture(TIMUserProfile userProfile){
        // futureItem, type and model remain null here, so their getters return null.
        this.userProfile=userProfile;
    }

    public int getDoType(){
        return this.doType;
    }

    public TIMGroupPendencyItem getFutureItem() {
        return this.futureItem;
    }

    /**
     * Null until setGroupName is called, since neither constructor sets it.
     */
    public String getGroupName(){
        return this.groupName;
    }
    public ApplyGroupModel getModel() {
        return this.model;
    }
    public TIMGroupPendencyHandledStatus getType(){
        return this.type;
    }
    public void setDoType(int doType){
        this.doType = doType;
    }

    public void setFutureItem(TIMGroupPendencyItem futureItem) {
        this.futureItem = futureItem;
    }

    public void setGroupName(String groupName){
        this.groupName = groupName;
    }
    public void setModel(ApplyGroupModel model) {
        this.model = model;
    }

    public void setType(TIMGroupPendencyHandledStatus type){
        this.type = type;
    }

    public TIMUserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(TIMUserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
