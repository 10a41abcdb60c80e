// Stand-in for the Alipay SDK's PayTask (not served; needs the Alipay app and its servers): a small
// in-process replacement, called members only. Every payment answers unpaid (resultStatus 4000, the
// status Alipay gives when the order cannot be paid, e.g. without the Alipay app); only a test's own
// call to setResultStatus may choose another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** The unpaid answer: the order could not be paid. */
    private static final String UNPAID_STATUS = "4000";

    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the resultStatus the next payments answer with (e.g. "9000" paid, "6001"
     * cancelled); null restores the unpaid answer.
     */
    public static void setResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Pays the signed order string. Answers in Alipay's result format,
     * resultStatus={code};memo={text};result={text}.
     */
    public String pay(String orderInfo, boolean showPayLoading) {
        String status = testResultStatus;
        if (status == null || orderInfo == null || orderInfo.length() == 0) {
            return "resultStatus={" + UNPAID_STATUS + "};memo={Alipay is not available on this device};result={}";
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
