/*
 * Handles push SDK broadcasts by the bundle's integer "action" value. In the case that carries a
 * payload, it sends the SDK a feedback receipt and parses the payload as JSON. For type 9 it
 * broadcasts the message count under a fixed action. In the client-id case it stores the id in
 * preferences. OnlineStatusCallback posts its result to pushHandler, and PushMessageHandler then
 * writes an online flag using the context field, so onReceive must have run first.
 */
package com.evsarex.app.youjihua.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.data.ServiceLocator;
import com.igexin.sdk.PushManager;

public class GetuiPushReceiver extends BroadcastReceiver {
	
	/**
	 * Set by every onReceive and read by PushMessageHandler; it is null until the first broadcast
	 * arrives.
	 */
	public Context context = null;
	Handler pushHandler = new PushMessageHandler(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		SharedPreferences.Editor settings = ConfigStore.getPreferences(context.getApplicationContext()).edit();

		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			String messageid = bundle.getString("messageid");
			String taskid = bundle.getString("taskid");
			
			// The receipt goes out before the payload is examined, so it is sent even when the
			// payload is null or fails to parse.
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			System.out.println("第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				String data = new String(payload);
				JSONObject dataContent = null;
				try {
					dataContent = JsonUtil.parseJson(data);
					// Only type 9 is acted on; other types, or none (0), are parsed and then dropped.
					switch (dataContent.getIntValue("type")) {
					case 9:
						Integer msg_count = dataContent.getInteger("msg_count");
						Intent broadcast = new Intent();
						broadcast.setAction("com.zjhjb.www.MainFrameAct");
						broadcast.putExtra("come", "getui_type_9");
						broadcast.putExtra("isLogin", true);
						broadcast.putExtra("msg_count", msg_count);
						context.sendBroadcast(broadcast);
						break;
					}

				} catch (AppException e) {
					e.printStackTrace();
				}
			}
			break;
		case 10002:
			String clientId = bundle.getString("clientid");
			// commit writes synchronously, so the id is stored before the token check below.
			settings.putString("getui_client_id", clientId);
			settings.commit();
			System.out.print(clientId);
			String user_token = ConfigStore.getInstance(context).getProperty("user.token");
			if (user_token != null) {
				new OnlineStatusCallback(this);
				new ServiceLocator();
			}
			break;
		default:
			break;
		}

	}

}
