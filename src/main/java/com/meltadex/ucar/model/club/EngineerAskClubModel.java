/*
 * Holds a club entry for engineer questions: club and user identity, admin, status and only flags,
 * and a waitcnt count. On a new object, userid is an empty string rather than null.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class EngineerAskClubModel implements Serializable {
    public String clubid;
    public String name;
    public String avatar;

    public int admin;

    public int status;

    public String intro;

    public String userid = "";

    public String bid;

    public String sid;

    public int only;

    public int waitcnt;

    public String carid;

    public int gender;

    public String username;
}
