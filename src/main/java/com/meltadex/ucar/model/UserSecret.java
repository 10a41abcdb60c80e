/*
 * Holds the signed-in user's credentials, login type, profile and club defaults in one
 * Serializable object. isLogin derives the session state from loginType and token, resetLogin
 * returns the object to not-logged-in, and toJson writes the whole object, credentials included,
 * as JSON with Gson.
 */
package com.meltadex.ucar.model;

import com.meltadex.ucar.model.club.BaseGroupModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.qcloud.emoji.MyFavEmotions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 *
 */
public class UserSecret implements Serializable {

    public String account;
    public String authSecret;

    public String phone;

    public String type;
    public String openid;
    public String third_token;

    public String token;


    //个人信息的内容
    public UserProfile profile;

    /**
     * Boxed Integer, but isLogin switches on it and so unboxes it; it must not be set to null.
     */
    public Integer loginType = eLoginTypeNotLogin;
    public static final int eLoginTypeNotLogin = 0;
    public static final int eLoginTypeOauth2 = 1;
    public static final int eLoginTypeQQ = 2;


    public String userId;

    public int role;
    public int clubcnt;
    public int experience;
    public String defaultClubId;
    public String defaultClubCarId, defaultClubCarBid;
    public String defaultClubCarSid;
    public TIMGroupMemberRoleType userRole;
    public BaseGroupModel defaultClub;
    public CarInfor defaultClubCarInfo;
    public BaseGroupModel lookClub;

    public MyFavEmotions myFavEmotions;

    public List<BaseGroupModel> clubsList = new ArrayList<>();
    public List<CarInfor> userCarList = new ArrayList<>();

    public String groupMessageSetting = "";

    public int complete = 0; // 用户信息完成度

    public int privacy = 0;

    public String countryCode;

    //经纬度
    public double lat = 0.0, lon = 0.0;

    public long lastTime = 0;

    public UserSecret() {
    }

    //有效
    private boolean isValidForOauth2() {
        return !(token == null || token.length() <= 0);
    }

    /**
     * Only the OAuth2 login type can report logged in, and only with a non-empty token;
     * eLoginTypeQQ and eLoginTypeNotLogin both give false.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        switch (loginType) {
            case eLoginTypeOauth2:
                isLogin = this.isValidForOauth2();
        }
        return isLogin;
    }

    /**
     * Clears credentials, profile, club defaults and location and sets loginType to not-logged-in,
     * so isLogin then returns false. Both lists are cleared in place, keeping the same list
     * objects; groupMessageSetting becomes null rather than its initial empty string, and fields
     * such as openid, role, lookClub and lastTime stay as they were.
     */
    public void resetLogin() {
        account = null;
        authSecret = null;
        token = null;
        // phone
        phone = null;
        userId = null;
        countryCode = null;
        // third token
        third_token = null;

        defaultClubId = null;
        defaultClubCarId = null;
        defaultClubCarBid = null;
        defaultClubCarSid = null;
        defaultClub = null;

        profile = null;
        userRole = null;
        myFavEmotions = null;

        lat = 0.0;
        lon = 0.0;

        clubsList.clear();
        userCarList.clear();

        groupMessageSetting = null;
        defaultClubCarInfo = null;
        loginType = eLoginTypeNotLogin;

    }

    /**
     * Gson writes every non-static, non-transient field, so token and authSecret appear in the
     * output while the static login-type constants do not.
     */
    public String toJson(){
        String result = new Gson().toJson(this);

        return result;
    }

}
