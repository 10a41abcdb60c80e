/*
 * Groups CarInsurance items under one user, car, dealer and month, with costs and times as longs.
 * On a new object, items starts empty, profile and carInfor are already built, and dealerid is an
 * empty string rather than null.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInsuranceList implements Serializable {
    public String ucid;
    public String userid;
    public String carid;
    public String dealerid = "";
    public String dealer;
    public String month;
    public String consumeid;
    public List<CarInsurance> items = new ArrayList<>();
    public UserProfile profile = new UserProfile();
    public int type;
    public CarInfor carInfor = new CarInfor();
    public long gmonth;
    public long totalcost;

    public long cost;
    public long createtime;
    public int subtype;
    public String comment;
    public String consumeids;
    public int yearsnum;
}
