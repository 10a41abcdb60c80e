package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * Serializable holder; subtype and flag are int codes and sumpids is a string.
 */
public class Insurance implements Serializable{

    /**
     * id : string
     * name : string
     * subtype : 0
     * flag : 0
     * sumpids : string
     */

    public String id;
    public String name;
    public int subtype;
    public int flag;
    public String sumpids;
}
