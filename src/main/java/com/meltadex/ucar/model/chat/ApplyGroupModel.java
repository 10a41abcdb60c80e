/*
 * Describes one application to join a club: applicant details, club id and name, and a status
 * code. Only applyid has a default, an empty string; the other strings stay null until set.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class ApplyGroupModel implements Serializable {

    public String applyid = "";

    public String userid;

    public String clubid;
    public int status;
    public String avatar;
    public String name;
    public int gender;
    public String applyresid;
    public String applycity;

    public String clubname;

}
