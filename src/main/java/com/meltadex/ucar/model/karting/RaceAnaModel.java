/*
 * Totals record; the sample JSON sends scoresum as a quoted string, but it is held here as a
 * double.
 */
package com.meltadex.ucar.model.karting;

public class RaceAnaModel {
    //{"roundsum":35,"scoresum":"22853.6700","cnt":6}
    public int cnt;
    public int roundsum;
    public double scoresum;
}
