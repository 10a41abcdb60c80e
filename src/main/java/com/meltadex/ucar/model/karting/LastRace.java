/*
 * Serializable set of four int ids: flowid, placeid, scoreid and trackid.
 */
package com.meltadex.ucar.model.karting;

import java.io.Serializable;

public class LastRace implements Serializable {
    public int flowid;
    public int placeid;
    public int scoreid;
    public int trackid;
}
