/*
 * Serializable ranking entry with user details, score and round count; showType is the only field
 * given an explicit initial value, 0.
 */
package com.meltadex.ucar.model.karting;

import java.io.Serializable;

public class MyRate implements Serializable {
    public String name;
    public int gender;
    public int rate;
    public String avatar;
    public String userid;
    public int kartid;
    public double score;
    public int round;
    public int scoreid;
    public int likecnt;
    public long createtime;
    public int num;//排名数
    public int showType=0;//显示标志
}
