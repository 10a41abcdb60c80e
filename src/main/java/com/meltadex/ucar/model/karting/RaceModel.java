/*
 * Serializable race result with ids, rate, score and a long creation time.
 */
package com.meltadex.ucar.model.karting;

import java.io.Serializable;

public class RaceModel implements Serializable {
    public int showid;
    public int rate;
    public double score;
    public int flowid;
    public long createtime;
}
