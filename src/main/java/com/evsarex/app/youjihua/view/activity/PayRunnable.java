/*
 * Runs the blocking PayTask.pay call off the bridge thread, then passes the raw result string to
 * the hosting activity's handler as message 278.
 */
package com.evsarex.app.youjihua.view.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {
	final JsBridge bridge;
	final String signData;

	PayRunnable(JsBridge bridge, String signData) {
		this.bridge = bridge;
		this.signData = signData;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(bridge.webAct);
		// 调用支付接口
		String result = alipay.pay(signData, true);

		Message msg = new Message();
		msg.what = 278;
		msg.obj = result;
		bridge.webAct.messageHandler.sendMessage(msg);
	}

}
