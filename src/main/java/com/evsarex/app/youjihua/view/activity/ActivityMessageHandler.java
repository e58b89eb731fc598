/*
 * Turns messages posted to the login web screen's handler into work on that screen: a
 * network-error toast, closing the screen with a result, or passing a payment result back to the
 * page's script. Code 278 carries the raw payment string in obj.
 */
package com.evsarex.app.youjihua.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.view.activity.pay.PayResultParser;

class ActivityMessageHandler extends Handler {

    final loginWebAct activity;

    ActivityMessageHandler(loginWebAct activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Intent intent;
        // Codes other than 16, 19 and 278 are ignored.
        switch(message.what) {
            case 16:
                AppUtil.showShortToast(activity.app, "网络出现问题，请稍后再试!");
                break;
            case 19:
                intent = new Intent();
                // The caller reads header_change from the result intent to get this screen's
                // headerChanged flag.
                intent.putExtra("header_change", activity.headerChanged);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            case 278:
                PayResultParser parser = new PayResultParser((String)message.obj);
                String result = parser.getResult();
                String outTradeNo = null;
                // The result is an &-joined list of key=value parts; only the first part starting
                // with out_trade_no is used, and with none outTradeNo stays null.
                String[] parts = result.split("&");
                int count = parts.length;

                for(int index = 0; index < count; ++index) {
                    String part = parts[index];
                    if(part.startsWith("out_trade_no")) {
                        // Value is wrapped in quotes, which are cut off
                        String prefix = "out_trade_no=";
                        // Example: for out_trade_no="ABC" the start is 0 + 13 + 1 = 14 and the end
                        // is 18 - 1 = 17, giving ABC.
                        outTradeNo = part.substring(part.indexOf(prefix) + prefix.length() + 1, part.length() - 1);
                        break;
                    }
                }

                String resultStatus = parser.getResultStatus();
                JSONObject callbackData = new JSONObject();
                callbackData.put("resultStr", resultStatus);
                callbackData.put("outTradeNo", outTradeNo);
                // The JSON text is placed as the argument of bridge_callback, so the page receives
                // it as an object literal.
                activity.webView.loadUrl("javascript:bridge_callback(" + callbackData + ")");
        }

    }
}
