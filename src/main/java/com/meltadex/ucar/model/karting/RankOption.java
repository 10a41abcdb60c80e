/*
 * Plain option entry: a name, an int id and an int check.
 */
package com.meltadex.ucar.model.karting;

public class RankOption {
    public String name;
    public int id;
    public int check;
}
