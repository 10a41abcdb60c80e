/*
 * Holds three lists of GoodsModel for the goods home: themes, categories and products.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class GoodsHomeResp implements Serializable{

    public List<GoodsModel> theme;
    public List<GoodsModel> category;
    public List<GoodsModel> prods;
}
