package com.meltadex.ucar.http.protocal;

/**
 * Login request. The type field selects the login method and defaults to "name".
 */
public class LoginReq {
    public String phone;
    public String password;
    public String openid;
    public String type = "name";// type: 登录方式（code-验证码登录  name-常用登录  qq-qq登录  wechat-微信登录  weixinwap-京东微信登录）
    public String name;             //用户昵称 第三方授权需要
    public int gender;              //用户性别 -1未知？ 1男；0 女
    public String avatar;           //用户头像 第三方授权需要
    public String wechat_unionid;   //用户unionid 第三方授权需要
    public String wechat_appopenid; //用户微信公众号openid 第三方授权需要

    public LoginReq() {
    }

    /**
     * A phone-only request keeps the default "name" type.
     */
    public LoginReq(String phone) {
        this.phone = phone;
    }

    public LoginReq(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }

    /**
     * Mind the parameter order: type comes before openid, while the fields are assigned in a
     * different order.
     */
    public LoginReq(String phone, String password, String type, String openid) {
        this.phone = phone;
        this.password = password;
        this.openid = openid;
        this.type = type;
    }
}
