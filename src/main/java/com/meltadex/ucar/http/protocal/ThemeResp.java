/*
 * Response wrapping a list of GoodsDetailBean entries in prods.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.GoodsDetailBean;

import java.io.Serializable;
import java.util.List;

public class ThemeResp implements Serializable {

    public List<GoodsDetailBean> prods;//专题活动
}
