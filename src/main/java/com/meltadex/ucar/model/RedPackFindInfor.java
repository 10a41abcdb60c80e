/*
 * Serializable red-packet record for list display: ids, type, amount, status, experience and time
 * values, condition strings, an index and the owner's profile.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * Description:刷新完或者加载完信息列表
 */

public class RedPackFindInfor implements Serializable {
    public String id;
    public String userid;
    public int rpType;
    public String amount;
    public int status;
    public long experience;
    public long time;
    public String condition;
    public String valid;
    public String exp;
    public String luckymid;
    public int index;
    public String mycondition;
    public UserProfile profile;
}
