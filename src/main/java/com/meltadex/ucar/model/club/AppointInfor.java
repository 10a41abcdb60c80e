package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 保养的上门地址信息封装类
 *
 */

public class AppointInfor implements Serializable{
    public String manaddr;       // 保养地址详细信息

    /**
     * Appointment time held as a long, while mileage below is a string.
     */
    public long aptdate;              // 预约到店时间

    public String manphone ;     // 联系手机

    public String manid ;     // 记录id

    public String manname ;  // 	联系人

    public String mileage ;          // 里程数

    public String plate ;      // plate 车牌

    public double lat ;           // 对于上门接送有效，联系地点的经纬度
    public double lon ;           // 对于上门接送有效，联系地点的经纬度

}
