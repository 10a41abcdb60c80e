/*
 * Non-serializable pair of a double score and an int round count.
 */
package com.meltadex.ucar.model.karting;

public class ScoreModel {
    public double score;
    public int round;
}
