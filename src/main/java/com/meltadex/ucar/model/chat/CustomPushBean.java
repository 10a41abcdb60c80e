/*
 * Serializable push payload naming sender, club, type and start time.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

//拼手气、经验红包通知推送
public class CustomPushBean implements Serializable {
    public String from;
    public String club;
    public int type;    //0发红包 1验证红包
    public long starttime;
}
