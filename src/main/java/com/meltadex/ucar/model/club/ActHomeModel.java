/*
 * Holds one entry of the club activity home list: a showType value plus an activity payload and a
 * news payload.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.news.NewsModel;

import java.io.Serializable;

/**
 * 描述 : 车友会 - 活动模块 - 返回资讯类
 *
 */

public class ActHomeModel implements Serializable{

    public int showType;

    public ActivityModel act;

    public NewsModel news;
}
