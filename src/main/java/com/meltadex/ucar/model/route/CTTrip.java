/*
 * Recorded trip from stDate to edDate with its route and totals; quality holds an int grade
 * numbered by the eTripQuality constants, 0 unknown through 4 poor.
 */
package com.meltadex.ucar.model.route;

public class CTTrip {

    public final static int eTripQualityUnknow = 0;
    public final static int eTripQualityGood = 1;
    public final static int eTripQualityMedium = 2;
    public final static int eTripQualityLow = 3;
    public final static int eTripQualityPoor = 4;

    public long stDate;
    public long edDate;
    public CTRoute route;
    public double duration;
    public double distance;
    public int quality;
}
