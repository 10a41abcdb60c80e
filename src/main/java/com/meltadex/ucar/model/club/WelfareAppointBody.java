/*
 * Appointment request for an activity: identity, contact, car and address strings, a packages
 * string, a type, adult and child counts and an appointment time.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class WelfareAppointBody implements Serializable {
    public String actid;
    public String phone;
    public String plate;
    public String realname;
    public String idno;
    public String markid;
    public String carid;
    public String address;
    public String packages;

    public int type;
    public int adultcnt;
    public int childcnt;
    public long apttime;
}
