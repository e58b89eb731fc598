// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so pay answers unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay answers in Alipay's form resultStatus={..};memo={..};result={..}. Unpaid (6001, user cancelled)
 * carries the order's out_trade_no="..." in result; paid (9000, only after a test's own
 * answerPaidForTest(true)) carries the order string with &success="true", as Alipay does.
 */
public class PayTask {
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: make pay answer paid (true) or unpaid (false, the default). */
    public static void answerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    /** showLoading is not used: nothing is loaded. */
    public String pay(String orderInfo, boolean showLoading) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        String outTradeNo = "";
        for (String part : orderInfo.split("&")) {
            if (part.startsWith("out_trade_no=")) {
                outTradeNo = part;
            }
        }
        return "resultStatus={6001};memo={用户中途取消};result={" + outTradeNo + "}";
    }
}
