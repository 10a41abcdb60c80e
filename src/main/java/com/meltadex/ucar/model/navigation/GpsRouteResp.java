package com.meltadex.ucar.model.navigation;

import java.io.Serializable;
import java.util.List;

/**
 * Every list holds GetGpsRouteModel, which must stay Serializable.
 */
public class GpsRouteResp implements Serializable{
    public List<GetGpsRouteModel> endlist;//	- array(type, resid, title, subtitle, lat, lon, pic, addrdesc, during, size) 降序
    public List<GetGpsRouteModel> voicelist;// array(type, lat , lon, resid, title, subtitle, during, size) 降序
    public List<GetGpsRouteModel> pointlist;//	array(id, type, start{}, end{}) (降序)
    /**
     * pointlst and pointlist are separate fields, and data bound to one never fills the other.
     */
    public List<GetGpsRouteModel> pointlst;//	array(id, type, start{}, end{})
    public List<GetGpsRouteModel> startlist;// array(type, resid, title, subtitle, lat, lon, pic, addrdesc, during, size) 降序
    public List<GetGpsRouteModel> waylist;// array(type, resid, title, subtitle, lat, lon, pic, addrdesc, during, size)  降序
}
