/*
 * Receives insurance order cancel results and order details, null when requests fail.
 */
package com.meltadex.ucar.presenter.club2;

import com.meltadex.ucar.http.protocal.InsureOrderDetailResp;

public interface InsureOrderListener {

    void onInsureResult(Object obj);

    void onInsureOrderDetail(InsureOrderDetailResp resp);

}
