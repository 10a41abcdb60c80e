/*
 * Holds one product purchase entry: product and merchant ids, titles, cover, type, date, rate and
 * the profile of the last buyer.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class GoodsBuyList implements Serializable {
    public String prodid;
    public String manid;
    public String title;
    public String subtitle;
    public UserProfile lastbuyer;
    public String coverresid;
    public int type;
    public long date;
    public int rate;
}
