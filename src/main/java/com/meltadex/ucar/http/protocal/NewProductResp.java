/*
 * Pairs a theme, held as a GoodsModel, with a list of product detail entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class NewProductResp implements Serializable{
    public GoodsModel theme;
    public List<GoodsDetailBean> prods;
}
