// Stand-in for the Alipay SDK's PayTask (not served; needs the Alipay app and its servers): a small
// in-process replacement, called members only. Every payment answers unpaid (resultStatus 4000, the
// status Alipay gives when the order cannot be paid, e.g. without the Alipay app).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The unpaid answer: the order could not be paid. */
    private static final String UNPAID_STATUS = "4000";

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string. Answers in Alipay's result format,
     * resultStatus={code};memo={text};result={text}.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        return "resultStatus={" + UNPAID_STATUS + "};memo={Alipay is not available on this device};result={}";
    }
}
