/*
 * Holds an insurance price forecast: rates, max and min values with maxid and minid, the current
 * price, and forecast and condition price lists.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ForecastModel;

import java.io.Serializable;
import java.util.List;

public class InsForecastResp implements Serializable{
    public double ins_cond;
    public double rate;
    public double biins;
    public double max;
    public double min;
    public double current;//原价
    public int maxid;
    public int minid;
    public double trafficrate;
    public List<ForecastModel> data;
    public List<ForecastModel> cond_price_map;
}
