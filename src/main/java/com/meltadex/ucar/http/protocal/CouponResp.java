/*
 * Wraps a list of coupon beans under the field couponlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.coupon.CouponBean;

import java.io.Serializable;
import java.util.List;

public class CouponResp implements Serializable{
    public List<CouponBean> couponlist;
}
