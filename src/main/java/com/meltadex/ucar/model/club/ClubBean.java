/*
 * Describes a club, group or chat room with its identity, car, location and counts. Which kind it
 * is follows from type, which the static helpers test.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubBean implements Serializable {

    public int stars;
    public int auth;
    public String clubid;
    public String name;
    public String clubavatar;
    public int member;
    public String intro;
    public int type;
    public String carid;
    public String series;
    public int admin;
    public String carresid;
    public String sid;
    public String resid;
    public int holder;
    public String head;
    public long unreadnum;

    //club only
    public String bid;
    public int jointype;
    public String brand;
    public String clubcode;

    //group only
    public String citycode;
    public String provincecode;
    public String cityName = "";

    //chat room only
    public String userid;
    public String brandresid;

    public CarInfor club_cartype;
    public int bought;

    public ClubCount clubCount;

    public int def;  // default interes club  1yes,0no

    /**
     * The ranges overlap: type 3 passes both this and isPublicClub, type 50 passes only this, and
     * types 99 to 999, such as the 100 to 104 codes in DiscussionStatus, pass none of the three.
     */
    public static boolean isGroupClub(int type){
        return type < 99;
    }

    public static boolean isPublicClub(int type){
        return type < 9;
    }

    /**
     * Counts 1000 up to 1999, which takes in the 1000 to 1003 chat room codes in DiscussionStatus.
     */
    public static boolean isChatRoom(int type){
        return type >= 1000 && type < 2000;
    }
}
