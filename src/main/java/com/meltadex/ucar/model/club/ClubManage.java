/*
 * Pairs a club id and a user id with an Admins value and a month string.
 */
package com.meltadex.ucar.model.club;

public class ClubManage {
    public String clubid;
    public String userid;

    public Admins list;
    public String month;
}
