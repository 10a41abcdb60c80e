/*
 * Serializable red-packet record: source and target ids and types, update and creation times,
 * status, comment, level, validity and expiry hours, index, gender, experience, amount, a bat
 * string and a limit.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * Description:红包信息
 */

public class RedPackInfor implements Serializable {
    public int fromtype;
    public int targettype;
    public int rpsubtype;
    public String fromid;
    public String id;
    public long updatetime;
    public long createtime;
    public String  targetid;
    public int status;
    public String comment;
    public String  level;
    public int valid;
    public int exhour;
    public int index;
    public int gender;
    public long experience;
    public String amount;
    public String bat;
    public  int limit;
}
