/*
 * Serializable record of place, coordinates and summary text, plus a details list of CarModelItem
 * entries; it holds data only.
 */
package com.meltadex.ucar.model.entertain;

import java.io.Serializable;
import java.util.List;

public class CarModelBean implements Serializable {

    public String coverid;
    public String fromclubid;
    public int video;
    public double lat;
    public String address;
    public int type;
    public double lon;
    public String summary;
    public String city;
    public String coverinfo;
    /**
     * Never created here, so details stays null until it is assigned or filled by a parser.
     */
    public List<CarModelItem> details;
    public String province;
}
