/*
 * Serializable coupon record with public fields and no behavior: times are held as longs, price as
 * a double, and the kind of coupon as an int code in type.
 */
package com.meltadex.ucar.model.coupon;

import java.io.Serializable;

public class CouponBean implements Serializable {
    public long gettime;
    public String couponid;
    public String mobile;
    public String note;
    //8抵用劵 9打折劵 10活动劵
    public int type;
    public String userid;
    public long usetime;
    public String cardseno;
    public String discount;
    public int id;
    public double price;
    public long starttime;
    public String name;
    public long endtime;
    public int bindplate;
    public long activetime;
    public String cardno;
    public String plate;
    public int status;
    public String subtitle;
}
