/*
 * Receives a page of coupon shops, or null when loading fails.
 */
package com.meltadex.ucar.coupon;

import com.meltadex.ucar.http.protocal.ServiceListResp;

public interface ServiceListCallback {

    void onServiceList(ServiceListResp resp);
}
