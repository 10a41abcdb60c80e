/*
 * Receives coupon lists and activation results, both null after failed requests.
 */
package com.meltadex.ucar.coupon;

import com.meltadex.ucar.http.protocal.CouponResp;

public interface CouponListener {

    void onCouponList(CouponResp resp);
    void onCouponResult(Object obj);

}
