/*
 * Holds the defaults for a forecast form: the currently chosen values with a hint and vehicle
 * identity, plus option lists for condition, traffic, year and vehicle.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ForecastModel;

import java.io.Serializable;
import java.util.List;

public class ForecastDefaultResp implements Serializable{

    public int condval;
    public int yearcnt;
    public int trafficval;
    public String hint;
    public String vehiclename;
    public String bid;
    public String sid;
    public List<ForecastModel> cond_map;
    public List<ForecastModel> traffic_map;
    public List<String> yearlst;
    public List<String> vehiclelst;

}
