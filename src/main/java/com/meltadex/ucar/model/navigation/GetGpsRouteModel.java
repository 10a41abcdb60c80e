package com.meltadex.ucar.model.navigation;

import java.io.Serializable;

/**
 * Serializable, so every field type must be too; all fields here are primitives or String.
 */
public class GetGpsRouteModel implements Serializable{
    /**
     <option name="id"/>
     <option name="type"/>
     <option name="lat"/>
     <option name="lon"/>
     <option name="pic"/>
     <option name="addrdesc"/>
     <option name="title"/>
     <option name="subtitle"/>
     <option name="comment"/>
     <option name="resid"/>
     * */
    public int rate;
    public int during;
    public String size;// 文件大小
    // 用于播放设置判断
    public String bigIndex;// 大类的
    public int viewType;
    public boolean isplaying;// 是否正在播放
    public boolean isnearest;// 是否是最近的
    public int id;
    public int type;
    public double lon;
    public double lat;
    public String pic;
    public String addrdesc;
    public String title;
    public String subtitle;
    public String comment;
    public String resid;
    public int checked;

    public int subtype;
    public int parentid;

    /**
     * distance is a float, while heading, lat and lon are doubles.
     */
    public float distance;
    public double heading;
}
