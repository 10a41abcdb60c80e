/*
 * Holds one month's private and public club income as doubles, with three rates.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubDetailAmountResp implements Serializable {
    public double priv_income;
    public double pub_income;
    public String month;
    public double inrate;
    public double outrate;
    public double redrate;
}
