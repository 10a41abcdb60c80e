package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class SearchClubModel implements Serializable {
    public String name;
    public String userid;
    public String clubid;
    public String brandresid;
    public String cityname;
    /**
     * citycode and provincecode are Strings, so leading zeros survive, as in the sample values
     * 0506 and 05.
     */
    public String citycode;
    public String provincecode;
    public String sid;
    public String bid;

    public int count;

//    "clubid": "clubxxx",
//            "name": "xxx",
//            "userid": "xxxx",
//            "citycode": "0506",
//            "cityname": null,
//            "clubtype": null,
//            "manid": null,
//            "provincecode": "05",
//            "sid": "sidxxx",
//            "brandresid": "brandres"

}
