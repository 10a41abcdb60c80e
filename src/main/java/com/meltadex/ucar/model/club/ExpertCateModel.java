/*
 * Describes an expert category entry: club and user identity, series and brand ids, type, status
 * and only flags, avatar, category resource and info, cansetonly, club code and a member count.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ExpertCateModel implements Serializable {
    public String userid;
    public String clubid;
    public String name;
    public String intro;
    public int type;
    public int status;
    public String sid;// series
    public String bid;// brand
    public String username;
    public int only;
    public int gender;
    public String avatar;
    public String catresid;
    public String catinfo;
    public String cansetonly;
    public String clubcode;

    //内部使用
    public int member;
}
