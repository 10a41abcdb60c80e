// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

/** Receives what handleIntent finds in a result intent. */
public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
