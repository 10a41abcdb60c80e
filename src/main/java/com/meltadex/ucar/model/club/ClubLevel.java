/*
 * Holds one user's level record in a club: level, exp as text, version, markids, type and auth.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubLevel implements Serializable{
    public String id;
    public String clubid;
    public String userid;
    public int level;
    public String exp;
    public int version;
    public String markids;
    public int type;
    public int auth;
}
