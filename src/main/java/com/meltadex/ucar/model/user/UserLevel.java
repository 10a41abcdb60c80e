/*
 * Serializable per-club level snapshot with current and next level plus experience thresholds,
 * every value kept as a string.
 */
package com.meltadex.ucar.model.user;

import java.io.Serializable;

public class UserLevel implements Serializable {

    public String exp;
    public String nextlevelexp;
    public String levelexp;
    public String level;
    public String clubid;
    public String nextlevel;

}
