package com.meltadex.ucar.model.chat;

import android.content.Context;

/**
 *
 * 描述会话列表，好友关系链，群组的属性和操作
 *
 */
public interface ProfileSummary {

    /**
     * 获取资料或会话的id，例如群id、好友id等
     */
    String getIdentify();

    /**
     * 获取头像资源id
     */
    int getAvatarRes();

    /**
     * 获取名字
     */
    String getName();

    /**
     * 获取描述
     */
    String getDescription();

    /**
     * 获取Avatar url
     */
    String getAvatarUrl();

    /**
     * Item点击事件
     *
     * @param context
     */
    void onClick(Context context);

}
