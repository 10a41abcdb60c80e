/*
 * Wraps the integer resid used to order videos fetched for an advertisement.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 广告中获取视频时排序号
 */

public class AdvRes implements Serializable{
    public int resid;
}
