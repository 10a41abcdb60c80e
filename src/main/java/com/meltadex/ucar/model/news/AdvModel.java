package com.meltadex.ucar.model.news;

/**
 * Unset fields keep Java defaults, so a missing type reads as 0, the same value as res.
 */
public class AdvModel {
    public int type;
    public String typeid;
    public String title;
    public String intro;
//    type
//    0 res
//    1 news
//    2 topic
//    3 act
//    4 purchase
//    5 url*
//    6 club
    public String coverid;
    public long   expire;
    public String url;
    public int event;
    public String eventid;
}
