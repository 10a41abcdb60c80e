/*
 * Travelogue response for a club activity: activity and club details, timing, fee, participant
 * count and covers. Its ordered list of marked places starts empty, so it can be iterated without
 * a null check.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 车友会 - 活动模块 - 游记返回类
 *
 */

public class ActTravelsModel implements Serializable{

    public String clubid;
    public long endtime;
    public long starttime;
    public String subtitle;
    public String title;
    public String cover;
    public String clubavatar;
    public String clubname;
    public double adultfee;
    public String actid;
    public int usercnt;
    public String joinavatar;
    public String covervideo;


    public List<ActTravelsMarkModel> marks = new ArrayList<>();
}
