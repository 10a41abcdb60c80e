/*
 * Holds club goods orders plus their users' profiles; getOrderList joins the two by user id.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.GoodsOrderListBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubOrderResp implements Serializable {
    public List<GoodsOrderListBean> orderlist;
    public List<UserProfile> userlist;

    public List<GoodsOrderListBean> getOrderList(){
        // Indexing profiles by userid first keeps the join linear instead of a nested search; with
        // a duplicate userid the last profile in userlist wins.
        Map<String, UserProfile> maps = new HashMap<>();
        for (UserProfile profile : userlist) {
            maps.put(profile.userid, profile);
        }
        for (GoodsOrderListBean goodsOrderListBean : orderlist) {
            // An order whose userid has no profile gets null, replacing any earlier value.
            goodsOrderListBean.profile = maps.get(goodsOrderListBean.userid);
        }
        return orderlist;
    }
}
