/*
 * Serializable daily task entry for a club, pairing display text with visibility, type, subtype,
 * status and the counters limit, count and bought; experience is kept as a string.
 */
package com.meltadex.ucar.model.user;

import java.io.Serializable;

public class DailyTasksBean implements Serializable{

    public String experience;
    public String taskid; //任务id
    public String clubid; //俱乐部id
    public int visiable; //是否可见
    public String title; //任务标题
    public String desc; //任务描述
    public int subtype; //子任务
    public int status; //任务状态：已完成、未完成、不可见
    public int type; //任务类别
    public int limit;
    public int count;
    public int bought; //物品/巡视额度已经购买的数量
}
