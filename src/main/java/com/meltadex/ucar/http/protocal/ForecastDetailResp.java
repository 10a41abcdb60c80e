/*
 * Carries one forecast result: two prices as doubles and descriptive details of the car and dealer
 * as strings.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class ForecastDetailResp implements Serializable{

    public double price;
    public double orgprice;
    public String city;
    public String vehiclename;
    public String brandname;
    public String plate;
    public String detail;
    public String trafficname;
    public String condname;
    public String yearcnt;
    public String dealer;
}
