package com.meltadex.ucar.model.navigation;

import java.io.Serializable;

/**
 * duration and mileage are kept as display text, so arithmetic on them needs parsing first.
 */
public class RoadBookModel implements Serializable{
    public int pointcnt;
    public String last;// 终点名称
    public String duration;// string(30) “3小时22分钟”
    public String introsound;//语音简介
    public String first;//起点名称
    public String city; //	- string(12) 城市
    public String mileage;//	- string(30) 总里程
    public double lastlat;//	- decimal(10,6) 终点点纬度
    public String title; //	- string(40) 标题
    public int type;// 类型
    public boolean isplaying;//是否正在播放
    public int subtype; //子 类型 1 精选路书 2 联赛赛道
    public int viewType;
    public double lastlon;//	- decimal(10,6) 终点经度
    public String season;
    public String intro; //	- string(80) 简介
    public String cover;//- string(12) 封面图片
    public double firstlat;//	- decimal(10,6) 起点纬度
    public double firstlon; //	- decimal(10,6) 起点经度
    public int id;

}
