/*
 * Holds per-club statistics: member, activity, maintenance and share counts, price, mileage level,
 * gender and month, keyed by club and car ids.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubCount implements Serializable{
    public String clubid;
    public String carid;
    public String sname;
    public int price;
    public int sharecount;
    public int mileagelevel;
    public int gender; //1 male 2 female
    public long month;
    public int membercount;
    public int activitycount;
    public int maintaincount;
}
