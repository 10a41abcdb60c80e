/*
 * User address record, also used as the address of a service order, with province, city and city
 * code, street lines, phone numbers, recipient, coordinates, id, type and plate.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 用户地址管理界面接收数据类
 *
 */

public class AddressBean implements Serializable{
    public String city;
    public String address;   //详细地址
    public String address2;   // 对于车辆保养的上门服务地址，目前只有：1.有锁2.有电梯3.需要登记进去小区
    public String phone;//固定电话
    public String mobile;//手机
    public String name;//收件人
    public String province;
    public double lat;
    public double lon;
    public int id;
    public int type;

    public String citycode;


    public String plate ;//车牌

}
