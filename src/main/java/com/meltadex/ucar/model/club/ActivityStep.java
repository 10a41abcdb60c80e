/*
 * One place on a club activity route, with coordinates, participant and contact details, and
 * media. Its text fields default to empty strings and photomodel to an empty list.
 */
package com.meltadex.ucar.model.club;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.app.location.GeoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 车友会 - 活动信息 - 具体地点信息类
 *
 */

public class ActivityStep implements Serializable{


    public String id;
    public String actid;
    public int type;

    public int choose;

    public int valid;
    public List<ActPhotoModel> photomodel = new ArrayList<>();

    public double lat;
    public double lon;

    public String markid;
    public long timeline;
    public int adultcnt;
    public int childcnt;
    public String userid;
    public long createtime;
    public String realname;
    public String plate;
    public String phone;

    public String area = "";
    public String subtitle = "";
    public String title = "";
    public String place = "";


    public int checked;


    public String resid = "";
    public float distance;  //路线总里程


    /**
     * Builds a LatLng from the stored lat and lon and converts it to GCJ-02 through GeoUtils; the
     * stored fields themselves are not changed.
     */
    public LatLng getMapLocation(){
        LatLng latLng = new LatLng(this.lat,this.lon);
        latLng = GeoUtils.toGcj02(latLng);
        return latLng;
    }

}
