/*
 * One user's activity sign-up: car, identity and contact details, club and activity ids, review
 * status, activity type, adult and child counts and timestamps.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class UserActModel implements Serializable {
    public String id;
    public String userid;
    public String carname;
    public String carbrand;//品牌
    public String carseries;//车系
    public String realname;
    public String idno;
    public String phone;
    public String plate;
    public String markid;
    public String clubid;
    public String actid;
    public String address;

    public int status;//审核状态0:刚创建，1：云端审核，2：可用，9：删除
    public int type;//0:其它活动，1:亲子活动，2:贵宾名单,3: 其它车会
    /**
     * Adult and child counts, matching the adultcnt and childcnt fields of WelfareAppointBody.
     */
    public int adultcnt;
    public int childcnt;

    public long createtime;
    public long updatetime;

    public long signtime;
    public int valid;
//    {"id":17,
//      "carname":"xxx",
//      "realname":"yyy","idno":"zzzz","phone":"xxxx",
//        "carid":"343frf434fr","plate":"xxxx","status":0,
//        "markid":"md-wdkkkjo02odegilghlk",
//        "clubid":"CBxxx","actid":"4dce6828*1",
//        "address":"address",
//        "createtime":1510930881,"updatetime":1510930881,"adultcnt":2,"childcnt":1}
}
