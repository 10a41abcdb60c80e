/*
 * Holds one friend-request entry from the IM SDK, plus an avatar, city code and map location that
 * are filled in separately through setters. Identifier, wording and name are read live from the
 * wrapped item, while the type is copied once at construction and can be replaced with setType.
 */
package com.meltadex.ucar.model.chat;

import com.amap.api.maps.model.LatLng;
import com.tencent.imsdk.ext.sns.TIMFriendFutureItem;
import com.tencent.imsdk.ext.sns.TIMFutureFriendType;

/**
 * Friend future to show friend adding system messages.
 */
public class FriendFuture {

    //好友请求的详细信息
    TIMFriendFutureItem futureItem;
    /**
     * Avatar and city code start as empty strings rather than null; location stays null until
     * setLocation is called.
     */
    private String avatar="";
    private String citycode="";
    private LatLng location;

    //好友请求的类型
    private TIMFutureFriendType type;

    //接收到好友请求
    public FriendFuture(TIMFriendFutureItem item){
        futureItem = item;
        // Snapshot of the item's type; later reads use this field, not the item.
        type = futureItem.getType();
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getCitycode() {
        return this.citycode;
    }

    public String getIdentify(){
        return futureItem.getIdentifier();
    }

    public LatLng getLocation() {
        return this.location;
    }

    public String getMessage(){
        return futureItem.getAddWording();
    }

    public String getName(){
        // Falls back to the identifier when the nickname is empty, e.g. identifier "u100" with
        // nickname "" gives "u100".
        return futureItem.getProfile().getNickName().equals("") ? futureItem.getIdentifier() : futureItem.getProfile().getNickName();
    }

    public TIMFutureFriendType getType(){
        return this.type;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public void setType(TIMFutureFriendType type) {
        this.type = type;
    }
}
