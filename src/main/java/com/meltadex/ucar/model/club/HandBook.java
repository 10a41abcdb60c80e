/*
 * Holds a maintenance handbook entry: mileage, month, sump strings, price4s, and a showtop flag
 * that starts false.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class HandBook implements Serializable {
    public boolean showtop = false;

    public long mileage;
    public int month;
    public String sumpsubtypes;
    public double price4s;
    public String opsumpids;
    public String sump;
}
