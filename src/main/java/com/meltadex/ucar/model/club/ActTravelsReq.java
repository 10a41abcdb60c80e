/*
 * Request counterpart of ActTravelsModel, sending activity and club details together with a list
 * of ActTravelsMarkReq places that starts empty.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActTravelsReq implements Serializable{

    public String clubid;
    public long endtime;
    public long starttime;
    public String title;
    public String cover;
    public String clubavatar;
    public String clubname;
    public String actid;
    public int usercnt;
    public double adultfee;

    public List<ActTravelsMarkReq> marks = new ArrayList<>();
}
