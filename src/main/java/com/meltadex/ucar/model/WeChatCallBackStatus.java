/*
 * String constants for the type value returned after WeChat login: new user, existing user login,
 * or account binding.
 */
package com.meltadex.ucar.model;

public class WeChatCallBackStatus {

    //关于登陆：
    //如果是用微信登陆，两个接口返回参数中type的值：
    public static final String CallBack_New = "new";//创建用户
    public static final String CallBack_Login = "login";//已经有用户
    public static final String CallBack_Bind = "bind";//关联用户
}
