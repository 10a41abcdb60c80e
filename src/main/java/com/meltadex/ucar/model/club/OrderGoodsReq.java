/*
 * Order request body: sub-order goods list, appointment info, address, payment account, insurance
 * id, note and theme id.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderGoodsReq implements Serializable {
    public List<GoodsDetailBean> suborders = new ArrayList<>();
    public AppointInfor aptInfo;
    public AddressBean addr;
    public String payaccount;
    public String insid;
    public String note;
    public int themeid;
}
