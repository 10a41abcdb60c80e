// Stand-in for the WeChat Open SDK (not served; needs the WeChat app): a small in-process
// replacement, called members only. WeChat is never installed here: payments end unpaid and
// sign-in and sharing end as cancelled, through the app's own wxapi result screens.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** A payment request signed by the app's server. */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
