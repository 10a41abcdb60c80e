/*
 * One place in an activity travelogue, with titles, media ids, size, timestamp and a video URL.
 * Its photoList of display records starts empty.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 车友会 - 活动模块 - 地点集合类
 *
 */

public class ActTravelsMarkModel implements Serializable{

    public String subtitle;
    public String title;
    public String resid;
    public String resids;//图片视频集合
    public String place;
    public String size;
    public long timeline;
    public String videourl;//视频播放地址


    public List<ActPhotoModel> photoList = new ArrayList<>();//展示数据
}
