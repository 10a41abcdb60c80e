/*
 * Payload for a shared map resource, with its ids, types, address parts, capture time and
 * coordinates.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class ShareMapCustom implements Serializable {
    public String userid;
    public String resid;
    public int subtype;
    public int restype;
    public String province;
    public String city;
    public String street;
    public String poiname;
    public String info;
    public long capturetime;
    public double lon;
    public double lat;
}
