/*
 * Asks the session-check endpoint, on a pool thread, whether a user token has expired. The reply's
 * is_expire string goes to onResult, or the AppException code goes to onProgress.
 */
package com.evsarex.app.youjihua.remote;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.exception.AppException;

class SessionCheckTask implements Runnable {
	
	final TaskDispatcher dispatcher;
	final Callback callback;
	final String userId;

	SessionCheckTask(TaskDispatcher dispatcher, Callback callback, String token) {
		this.dispatcher = dispatcher;
		this.callback = callback;
		this.userId = token;
	}

	public void run() {
		callback.onComplete();
		String isExpire;
		try {
			// The token goes straight into the query string as user_id.
			String returnString = HttpHelper.httpGet("http://travel-api.example/mobileapi/check_session/?user_id=" + userId);
			JSONObject result = JsonUtil.parseJson(returnString);
			// fastjson returns null for a missing is_expire key, so onResult can receive null.
			isExpire = result.getString("is_expire");
		} catch (AppException e) {
			callback.onProgress(e.getCode());
			return;
		}
		callback.onResult(isExpire);
	}
}
