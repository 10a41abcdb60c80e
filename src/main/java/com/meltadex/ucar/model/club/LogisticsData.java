/*
 * One logistics tracking entry: a text description and its time string.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class LogisticsData implements Serializable {
    public String context;
    public String time;
}
