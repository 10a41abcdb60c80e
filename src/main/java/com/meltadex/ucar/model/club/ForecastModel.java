/*
 * Holds one forecast option: value, name, year count, checked flag, content, price and rate.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ForecastModel implements Serializable {
    public int val;
    public String name;
    public int yearcnt;
    public int checked;
    public String content;
    public double price;
    public double rate;
}
