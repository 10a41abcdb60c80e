/*
 * Flat record for one club, with string ids, city and province codes, two long time values and
 * integer stars, type and valid fields.
 */
package com.meltadex.ucar.http.protocal;

public class SearchClubResp {
    public String id;
    public String bid;
    public String name;
    public String intro;
    public String citycode;
    public String provincecode;
    public long createtime;
    public long dismisstime;
    public int stars;
    public int type;
    public String sid;
    public int valid;
    public String parentid;
}
