/*
 * Holds one product's detail data: the product, extra info, detail entries, a purchase count and
 * the buyers' profiles.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.Product;
import com.meltadex.ucar.model.goods.GoodsExtraInfo;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailResp implements Serializable {

    public int buycnt;
    public Product prod;
    public GoodsExtraInfo extrainfo;
    public List<GoodsDetailBean> details;
    public List<UserProfile> buyers;
}
