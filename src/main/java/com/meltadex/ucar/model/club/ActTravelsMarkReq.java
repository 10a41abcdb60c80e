/*
 * Request form of a travelogue place, carrying the same text, media and timestamp fields as
 * ActTravelsMarkModel without the display list.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ActTravelsMarkReq implements Serializable{

    public String subtitle;
    public String title;
    public String resid;
    public String resids;
    public String place;
    public String size;
    public long timeline;
}
