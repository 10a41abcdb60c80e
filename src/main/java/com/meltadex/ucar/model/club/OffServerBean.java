/*
 * Service provider record for map and listing display: address, contact, discount and event text,
 * coordinates, a Product in addinfo and a list of GoodsDetailBean products.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class OffServerBean implements Serializable {
    public String address;
    public String city;
    public String coortype;
    public String discount;
    public String event;
    public String hint;
    public String logoresid;    //服务商标识resid
    public String manid;
    public String name;
    public String phone;
    public String prodinfo;     //产品信息，对应线下商品  Product json Byte
    public String mapicon;      //地图坐标的Icon
    public String province;
    public String typename;
    public String shortdiscount;    // 快速入口的优惠券标识   例如9折
    public int squareflag;      //优惠券标识      0：不显示 1：显示

    public int type;
    public long eventexpire;    //过期时间
    /**
     * Longitude and latitude as doubles; coortype holds the coordinate type as a string.
     */
    public double lon;
    public double lat;

    public Product addinfo;



    public List<GoodsDetailBean> prods;

}
