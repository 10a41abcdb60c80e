/*
 * Serializable description of one club activity as exchanged with the server, covering identity,
 * media, category, timing, fees and limits, participants and location. ActStatus reads starttime,
 * endtime and deadline against the current clock. marks holds the activity's places as
 * ActivityStep records.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 : 车友会 - 活动信息
 */

public class ActivityModel implements Serializable{
    public String clubid;


    public String actid;//活动ID
    public String id;//活动链ID

    public String founderid;//活动主创

    public String subtitle;//二级标题
    public String title;
    public String cover;
    public String pic;
    public String coverv;
    public String videourl;


    public int type;//1.常规，2.踏青，3.自然保护，4.助力自由
    public int subtype;//当type=1 时有效（1 团队骑行，2 户外游玩，3车辆卡券，4车友联谊，5其他）


    public int status;
    /**
     * ActStatus compares starttime, endtime and deadline with System.currentTimeMillis, so these
     * fields must be epoch milliseconds.
     */
    public long starttime;
    public long endtime;
    public long deadline;
    public long actstarttime;//正式活动开始时间

    public double adultfee;//当前成人报名费用
    public double childfee;//当前小孩报名费用(默认-1)
    public String feestr;//报名费用(成人报名费,小孩报名费)
    public int feestat;//交费状态，0.已缴费，1.待缴费，2.已还款，3.待还款

    public int adultcnt;//最多可报成人
    public int childlimit;//最多可报幼童（默认值-1）
    public int partnerlimit;//是否允许携带同伴(0:不允许携带同伴，≥1:允许携带同伴，最多可携带多少个（默认值-1）)

    public String intro;//简介
    public int usercnt;//是否已报名

    public String address;//地址
    public UserProfile profile;

    /**
     * userlist and marks have no initial value, unlike the list fields in the travelogue models,
     * so they stay null until they are filled.
     */
    public List<UserProfile> userlist;

    public int jointype;

    public String conditionstr;//报名条件

    public int joincnt;
    public long createtime;

    public int valid;

    public String mishu;

    public int viewType;//UI显示类型控制

    public String reqinfo;

    public List<ActivityStep> marks;//地点集合

    public int likecnt;

    public String clubavatar;

    public String clubname;

    public int userlimit;
    public int checked;

    public String city;
    public String chatid;
    public String packages;



}
