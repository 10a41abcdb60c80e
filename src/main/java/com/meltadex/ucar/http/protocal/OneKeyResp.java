/*
 * Wraps a list of goods detail entries under the field services.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.GoodsDetailBean;

import java.util.List;

/**
 * 一键接口回调实体类
 */

public class OneKeyResp {
    public List<GoodsDetailBean> services ;
}
