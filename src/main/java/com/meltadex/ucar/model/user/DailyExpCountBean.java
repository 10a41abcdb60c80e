/*
 * Serializable per-club experience and level increments plus a target level, all kept as strings.
 */
package com.meltadex.ucar.model.user;

import java.io.Serializable;

public class DailyExpCountBean implements Serializable {

    public String clubid;
    public String expplus;
    public String levelplus;
    public String tolevel;
}
