/*
 * Serializable photo or video record for a club activity, holding location, owner, size, timing
 * and display flags. It can nest further records of the same type in photolist.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 车友会 - 活动模块 - 图片类
 *
 */

public class ActPhotoModel implements Serializable{
    public String path;//图片地址
    public double lat;//纬度
    public double lon;//经度
    public String title;//标题
    public String userid;//所属者
    public String size;//大小
    public String resid;//视频ID
    public String attrLONGITUDE;//十分度各式
    public String attrLATITUDE;
    public String attrLATITUDE_REF;
    public String attrLONGITUDE_REF;
    public long timeline;
    public String markid;
    public String formattime;

    public int checked;

    /**
     * Starts as an empty list, so callers can add nested records without a null check.
     */
    public List<ActPhotoModel> photolist = new ArrayList<>();

    public int lastone;//用户显示加号

    /**
     * Defaults to true, so a new record counts as deletable until it is set to false.
     */
    public boolean isdelete = true;          //是否可删除(false则不可删除)

    public UserProfile profile;

    public int photocnt;
}
