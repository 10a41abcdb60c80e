/*
 * Serializable goods record with no behavior: prices are doubles (price and mprice), stock is an
 * int, times are longs, and status and type are int codes described beside their fields.
 */
package com.meltadex.ucar.model.goods;

import java.io.Serializable;

public class GoodsModel implements Serializable {
    public int type;   // 1. 活动  2. 服务
    public int themeid;
    /**订单状态
     0 待服务
     5 服务中
     1 待提车
     2 已完成
     3 取消
     4 关闭/退款
     12 预约待接
     6 待取消
     11 维修/质保------保险延保

     * */
    public int status;
    public String title;
    public int subtype;
    public String subtitle;
    public String content;
    public String coverid;
    public double price;
    public double mprice;
    public int stock;
    public String icon;
    public int prodid;
    public long updatetime;
    public int detailid;
    public long expiretime;
    public int handbook;//是否有说明
    public int id;
    public int catid;
}
