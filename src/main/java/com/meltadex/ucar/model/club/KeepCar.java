package com.meltadex.ucar.model.club;

import com.meltadex.ucar.http.protocal.SearchFriendsResp;

import java.io.Serializable;

/**
 * Every field except type and count is a string, so mileage, totalcost and similar values need
 * parsing before any arithmetic.
 */
public class KeepCar implements Serializable {
    public int type;//1  car  ,2  shopping    parse;
    public String carid;//pares 4s distince
    public String comment;//pares category
    public String consumeids;//pares productid
    public int count;//pares count
    public String dealerid;//pares detaild
    public String groupid;//pares sepicaly_seleted_cars
    public String mileage;//pares mmeage
    public String mileagelevel;//level
    public String resid;//resid
    public String totalcost;//touescost
    public String userid;
    public String ucid;//userid  caird  dealer,month
    public SearchFriendsResp searchFriendsResp;//rong find friends
}
