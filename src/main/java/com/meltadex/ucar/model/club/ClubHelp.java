/*
 * Holds a helpid with male and female counts and an actcnt count.
 */
package com.meltadex.ucar.model.club;

public class ClubHelp {
    public String helpid;
    public int malecnt;
    public int femalecnt;
    public int actcnt;
}
