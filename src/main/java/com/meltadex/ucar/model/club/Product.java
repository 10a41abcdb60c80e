package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * Mirrors the prod JSON object sketched at the end. rate, type, forcebuy and carstat are ints, and
 * the rest are strings.
 */
public class Product implements Serializable {
    public String prodid;//商品ID
    /**
     * Several resids are joined in one string with commas, as in the sample below.
     */
    public String resids;//预览封面
    public String manname;
    public String manid;
    public int rate;//好评度
    public String params;//参数描述，json格式{"s":"规格"，"c":"颜色"}
    public String title;
    public String bustime;//营业时间
    public String subtitle;
    public String coverresid;
    public String dealmenu;
    public int type;//类型（0：表示商品列表界面js，1：表示商品详情界面js)
    public int forcebuy;//商品是否必须购买（0：否，1：是）
    public int carstat;//商品购买要求车况认定(0：可在新车状态下使用，1：可在二手车状态下使用)
    public String intro;//匹配这种
    //    "prod":{"rate":100, "manname":"XXX",
//            "resids":"resid1,resid2,resid3",
//            "prodid":"productid",
//            "coverresid":"封面resid",
//            "dealmenu":"xxx",
//            "bustime":"营业时间",
//            "title":"商品标题"
//            "subtitle":"商品副标"}

}
