/*
 * Wraps a list of BuyCarWay entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.BuyCarWay;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FourSResp implements Serializable{
    /**
     * Maps the JSON key 4slist, which cannot be a Java identifier because it starts with a digit.
     */
    @SerializedName("4slist")
    public List<BuyCarWay> servicelist;
}
