/*
 * Login response carrying the user profile, WeChat union and app open ids, token strings, the user
 * id, a string loginflag and a club count.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class WeChatResp implements Serializable {
    public UserProfile profile;
    public String wechat_unionid;
    public String wechat_appopenid;
    public String token;
    public String userid;
    public String third_token;
    public String loginflag; //如果是第三方登录,则值为true,否则为false
    public int clubcnt;
}
