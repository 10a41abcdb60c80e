/*
 * Response for a product listing, whose prodlist field carries the GoodsBuyList entries.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class ProductListResp implements Serializable {
    public List<GoodsBuyList> prodlist;
//    {"cs":10,"prodlist":{"address":"xxxx",
//                         "address":"ADRESS",
//                         "prodid":"xxxxx",
//                         "clubid":"xxx",
//                         "clubname":"xxx",
//                         "resids","resid1,resid2",
//                         "brandresid":"brandres","subtitle":"副标题","title":"商品标题"
//                        "price":价格,"dealtype":10,"dealid":"XXXX",
//                        "intro":"商品简单介绍"}

}
