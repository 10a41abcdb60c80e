/*
 * Holds one shop order for display: buyer, address, amount as a string, status, express data, car
 * and maintenance details, insurance info, sub-orders, and flags such as canconfirm, cancomment
 * and cancelable. getResource maps a service number to an icon resource id and reads no field.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.List;

/**
 * Shop Order
 */

public class GoodsOrderListBean implements Serializable {
    public String id;
    public String resids;
    public String userid;
    public AddressBean addr;
    public String prodname;
    public String amount;
    public int status;
    public String trade_no;
    public String manname;
    public int valid;
    public String payaccount;
    public String addinfo;
    public String note;//-申请售后理由
    public long createtime;
    public int type;//0默认，1演示
    public String statstr; //x交易关闭<已付款< 已发货<已收货>已完成>
    public CarInfor carinfo; //维修保养
    public String mileage;//维修保养
    public String plate; //维护车辆
    public int canconfirm;//1可以确认收货
    public int cancomment;//1可以评论订单
    public List<GoodsSubOrderBean> suborders;//售后子单
    public AppointInfor aptInfo;
    public MyInsPriceModel insinfo;//新增保险信息
    public String express;  //快递方式
    public String express_no;  //快递单号
    public UserProfile profile;
    public String clubid;
    public String prof;
    public int cancelable;
    public long ordertime;


    public int viewType;

    /**
     * Values 1 to 4 pick icon_service_01 to icon_service_04. Any other value, such as 0 or 5,
     * keeps the initial icon_service_01, so the method always returns an icon id.
     */
    public int getResource(int s1) {
        int rid = R.mipmap.icon_service_01;
        switch (s1) {
            case 1:
                rid = R.mipmap.icon_service_01;
                break;
            case 2:
                rid = R.mipmap.icon_service_02;
                break;
            case 3:
                rid = R.mipmap.icon_service_03;
                break;
            case 4:
                rid = R.mipmap.icon_service_04;
                break;
        }
        return rid;
    }
}
