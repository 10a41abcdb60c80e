/*
 * Location chosen for sending; resultType defaults to 1 unless changed.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class SendLocation implements Serializable {
    public String title;
    public String content;
    public String city;
    public String province;
    public double lat;
    public double lon;
    public int check;
    public int resultType = 1;
}
