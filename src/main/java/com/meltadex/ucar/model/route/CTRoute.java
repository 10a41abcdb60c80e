/*
 * Plain route result: origin, destination, total duration and distance, the coordinate system as
 * one of the three eCoorType strings, the ordered steps, the worst jam and other route references.
 */
package com.meltadex.ucar.model.route;

import com.meltadex.ucar.model.CTBaseLocation;

import java.util.List;

public class CTRoute {
    public final static String eCoorTypeBaidu = "baidu";
    //高德 火星坐标系 gcj-02
    public final static String eCoorTypeMars = "mars";
    //谷歌 (gps) 地球坐标系 wgs-84
    public final static String eCoorTypeGps = "gps";


    public String source;

    public CTBaseLocation orig;
    public CTBaseLocation dest;

    public double duration;
    public double distance;

    public String coor_type;
    public List<CTStep> steps;
    public CTJam most_jam;

    public List<CTRouteAbs> other;
}
