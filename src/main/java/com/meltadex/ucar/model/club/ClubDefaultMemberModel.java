/*
 * Holds one club member's data for display: location, avatar, activity time, identity, profile
 * text, car, club, role flags and online status.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubDefaultMemberModel implements Serializable {
    public double lat;
    public double lon;
    public String avatar;
    public long activetime;
    public String name;
    public String userid;
    public int type;
    public int admin;

    public String intro;
    public String bdate;
    public int gender;

    public int only;
    public String series;

    public String carid;

    public String carname ;

    public String clubid;

    public int members;

    public String username;

    public int bought;

    public int holder;

    public int status;//0Empty room,1在线

    public String thirdid;

    /**
     * Carries an integer view kind beside the member data; nothing in this class sets it.
     */
    public int viewType;
}
