/*
 * Holds one sub-order, linked to its parent order by parentid, with amount, price and discount as
 * strings, plus status, type, product ids and express data. suborders starts empty and holds the
 * same type, so sub-orders can nest.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsSubOrderBean implements Serializable {

    public String parentid;//子单对应总单
    public String amount;
    public String trade_no;
    public String title;
    public int status;//订单状态：0关闭，10生成，20已付款，25申请售后，30已发货
    // 针对通用发货
    public int type;//0默认，1演示发货,2仅退款
    public String detailid;
    public String prodid;
    public String price;
    public String discount;
    public String productdetail;//配置信息
    public String express;
    public String express_no;
    public List<GoodsSubOrderBean> suborders = new ArrayList<GoodsSubOrderBean>();
}
