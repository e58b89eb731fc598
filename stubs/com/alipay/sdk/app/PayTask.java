// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so pay always answers unpaid (6001).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay answers in Alipay's form resultStatus={..};memo={..};result={..}: unpaid (6001, user cancelled),
 * carrying the order's out_trade_no="..." in result.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    /** showLoading is not used: nothing is loaded. */
    public String pay(String orderInfo, boolean showLoading) {
        String outTradeNo = "";
        for (String part : orderInfo.split("&")) {
            if (part.startsWith("out_trade_no=")) {
                outTradeNo = part;
            }
        }
        return "resultStatus={6001};memo={用户中途取消};result={" + outTradeNo + "}";
    }
}
