/*
 * Pairs a club id with the review status of a request to join that club.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 车友会 -申请加入车友会审核状态返回类
 *
 */

public class ApplyInfoModel implements Serializable{
    public String clubid;
    public int status;
}
