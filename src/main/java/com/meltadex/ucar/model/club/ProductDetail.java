/*
 * Flat model whose fields cover product info, name-value parameters and user comments, plus a
 * viewType int; getGroupModel wraps an instance in a new GroupBaseModel.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ProductDetail implements Serializable {
    public String videourl;
    public String prodname;
    public String size;
    public String desc;

    public String clubid;

    public String prodid;
    public String commentid;
    public String name;
    public String val;
    public String userid;
    public String username;
    public String useravatar;
    public String content;
    public String resid;
    public String prodinfo;
    public String saytoid;
    public String saytotype;
    public String resids;

    public long createtime;

    public int viewType;

    /**
     * Ignores this and wraps the passed detail instead; each call creates a new GroupBaseModel and
     * sets only its productDetail here.
     */
    public GroupBaseModel getGroupModel(ProductDetail detail) {
        GroupBaseModel model = new GroupBaseModel();
        model.productDetail = detail;
        return model;
    }

    //
//    "prodinfo":{"size":"规格",
//                "desc":"描述文字",
//                "resid":"图片resid",
//                "videourl":"视频播放地址",
//                "prodname":"品名",
//                "clubid":"clubxxx",
//                "prodid":"xxx"}},
//    "item2":{"title":"商品参数",
//            "detail":[{"name":"名称", "val":"值"}, {"name":"名称", "val":"值"}]},
//    "item3":{"title":"评价","detail":[{"createtime":时间,"userid":XXX,"username":"YYY",
//                                        "useravatar":"header",resid":"评论图片",
//                                        "commentid":评论ID}]}
}
