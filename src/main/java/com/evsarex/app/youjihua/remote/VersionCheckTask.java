/*
 * Fetches the latest app version record on a pool thread and passes it, or null, to onResult.
 */
package com.evsarex.app.youjihua.remote;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.youjihua.model.json.AppUpdateInfo;

class VersionCheckTask implements Runnable {
	
	final VersionCheckDispatcher owner;
	final Callback callback;

	VersionCheckTask(VersionCheckDispatcher dispatcher, Callback callback) {
		owner = dispatcher;
		this.callback = callback;
	}
	
	public void run() {
		callback.onComplete();		
		AppUpdateInfo model = null;
		try {
			String returnString = HttpHelper.httpGet("https://travel-api.example/mobileapi/apkVersion");
			JSONObject result = JsonUtil.parseJson(returnString);			
			// A retcode other than 1 leaves model null without signalling an error.
			if (result.getIntValue("retcode") == 1) {
				JSONObject data = result.getJSONObject("json_str");
				model = new AppUpdateInfo(data); 
			}
		} catch (Exception e) {
			callback.onProgress(-9);
		} finally {
			callback.onResult(model);
		}
	}
}
