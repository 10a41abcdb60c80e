/*
 * Order request for booking a car service, bundling appointment details, ids, total amount, a
 * note, an address and the sub-order items.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class AppointServerReq implements Serializable {

    public AppointInfor aptInfo; //预约保养信息
    public int cid; // 发车id
    public int themeid;//主题id
    public String amount;//订单总价
    public String note;//备注
    public AddressBean addr;//收货地址或者保养服务地址
    public List<GoodsDetailBean> suborders;
}
