/*
 * Tracking result for one shipment: courier names, waybill number, update time, the status and
 * ret_code codes, and a list of LogisticsData entries.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

public class LogisticsModel implements Serializable {
    public String expSpellName;
    public String expTextName;
    public String mailNo;
    public String tel;

    /**
     * Raw update value kept as a long, with updateStr holding a display string beside it.
     */
    public long update;
    public String updateStr;

    public int status;          //物流状态：0：无轨迹信息，1：已揽件，2：在途中，3：已派件
    // 4：已签收，5：用户拒签，7：无效单，8：超时单， 9：签收失败， 10：退回
    public int ret_code;        //0 成功， 10 没有相关物流信息
    public List<LogisticsData> data;  //多条物流信息

    //虚拟字段
    public boolean flag;        //false: 不显示导航back栏，
}
