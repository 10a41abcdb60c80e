/*
 * Pairs one order with a list of Insurance entries under sumpinfo.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.GoodsOrderListBean;

import java.io.Serializable;
import java.util.List;

public class InsureOrderDetailResp implements Serializable {
    public GoodsOrderListBean order;
    public List<Insurance> sumpinfo;
}
