/*
 * Adapts an IM SDK user profile to the ProfileSummary interface and adds a mutable selection flag.
 * Names and groups are read from the wrapped profile on each call.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.tencent.imsdk.TIMUserProfile;

/**
 * Friend profile to show friend info. 用户资料
 */
public class FriendProfile implements ProfileSummary{

    private TIMUserProfile profile;

    // 选中
    private boolean isSelected;

    // 好友项
    public FriendProfile(TIMUserProfile item){
        profile = item;
    }

    @Override
    public int getAvatarRes() {
        // Always the same bundled default avatar; getAvatarUrl and getDescription return null, so
        // callers must handle null.
        return R.mipmap.user_default_avatar;
    }

    @Override
    public String getAvatarUrl() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    /**
     * 获取好友分组名
     */
    public String getGroupName(){
        // Returns the profile's first friend group, or the localized default group name when it
        // belongs to none.
        return profile.getFriendGroups().size() == 0 ? CTApplication.getContext().getString(R.string.default_group_name) : profile.getFriendGroups().get(0);
    }

    @Override
    public String getIdentify(){
        return profile.getIdentifier();
    }

    @Override
    public String getName(){
        // Name precedence is remark, then nickname, then identifier: remark "" and nickname "Bo"
        // give "Bo".
        return !profile.getRemark().equals("") ? profile.getRemark() : !profile.getNickName().equals("") ? profile.getNickName() : profile.getIdentifier();
    }
    /**
     * 获取好友备注
     */
    public String getRemark(){
        return profile.getRemark();
    }
    public boolean isSelected(){
        return this.isSelected;
    }
    @Override
    public void onClick(Context context) {
    }
    /**
     * The flag starts false and is changed only here.
     */
    public void setIsSelected(boolean selected){
        this.isSelected = selected;
    }

}
