/*
 * A request body for user feedback: user id, type code, message, device info, app version and an
 * addi field.
 */
package com.meltadex.ucar.model.club;

public class FeedBackBody {


//    userid:用户id
//    type:0其他1建议2投诉3APP故障
//    msg:意见内容
//    deviceinfo: 设备信息

    public String userid;

    public String addi;

    public String msg;

    public int type;

    public String deviceinfo;

    public String appversion;
}
