/*
 * Serializable task row with int id, experience and counters (limit, count, bought) alongside
 * group, icon and status; unlike DailyTasksBean, taskid and experience are ints here.
 */
package com.meltadex.ucar.model.user;

import java.io.Serializable;

/**
 * 积分任务数据
 */
public class PtTask implements Serializable {

    public boolean istitle; //是否是标题
    public int taskid;
    public String title;
    public String group;
    public String icon;
    public int limit;
    public int visiable;
    public int type;
    public int subtype;
    public int experience;
    public int status;
    public int count;
    public int bought; //物品/巡视额度已经购买的数量
}
