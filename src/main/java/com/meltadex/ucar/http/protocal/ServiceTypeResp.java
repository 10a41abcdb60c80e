/*
 * Response with a helpid string and a category list of GoodsModel entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.goods.GoodsModel;

import java.io.Serializable;
import java.util.List;

public class ServiceTypeResp implements Serializable {
    public String helpid;
    public List<GoodsModel> category;
}
