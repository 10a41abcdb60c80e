/*
 * Serializable description of one contribution level: display strings, a numeric level and an
 * isCur flag defaulting to false.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class ContributeLevel implements Serializable {

    public String color;
    public String head;
    public String icon;
    public String levelname;

    public int level;
    public String name;
    public String intro;
    public boolean isCur = false;

}
