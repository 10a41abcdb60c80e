/*
 * Season record; startdate is kept as a string, not as a parsed date.
 */
package com.meltadex.ucar.model.karting;

public class SeasonModel {
    public String name;
    public String startdate;
    public int trackid;
}
