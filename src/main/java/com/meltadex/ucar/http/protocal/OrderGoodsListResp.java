/*
 * Holds orders and Insurance entries; getInsureOrderList fills each order's insurance list using
 * ids parsed from its sumpids string.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.GoodsOrderListBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderGoodsListResp implements Serializable {
    public List<GoodsOrderListBean> orderlist;
    public List<Insurance> sumpinfo;

    public List<GoodsOrderListBean> getInsureOrderList() {
        Map<String, Insurance> maps = new HashMap<>();
        // With either list null, orderlist is returned untouched.
        if (sumpinfo != null && orderlist != null){
            for (Insurance insurance : sumpinfo) {
                maps.put(insurance.id,insurance);
            }
            for (GoodsOrderListBean goodsOrderListBean : orderlist) {
                if (goodsOrderListBean.insinfo != null && goodsOrderListBean.insinfo.sumpids != null){
                    // For example, sumpids "a|1,b|2,c" adds the entries for a and b; c has no bar
                    // and is skipped, and an id missing from sumpinfo adds null.
                    String[] splits = goodsOrderListBean.insinfo.sumpids.split(",");
                    for (String split : splits) {
                        if (split.contains("|")){
                            // The bar is escaped because split takes a regex, where a bare bar
                            // would split between every character.
                            String[] split1 = split.split("\\|");
                            goodsOrderListBean.insinfo.insurelist.add(maps.get(split1[0]));
                        }
                    }
                }
            }
        }
        return orderlist;
    }
}
