/*
 * Posts the device id to the create-first-plan endpoint on a pool thread and turns the reply's
 * tourist_list into Plan objects. Callbacks come in a fixed order: onComplete before the request,
 * then either onResult with a map or onProgress with the error code, never both.
 */
package com.evsarex.app.youjihua.remote;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CreatePlanTask implements Runnable {
	
	final TaskDispatcher dispatcher;
	final Callback callback;
	final String deviceId;

	CreatePlanTask(TaskDispatcher dispatcher, Callback callback, String deviceId) {
		this.dispatcher = dispatcher;
		this.callback = callback;
		this.deviceId = deviceId;
	}

	public void run() {
		callback.onComplete();
		Map<String,Object> resultMap = new HashMap<String,Object>();
		Map<String, String> params = new HashMap<String, String>();
		List<Plan> planList = new ArrayList<Plan>();
		// A null deviceId becomes the text "null" through String.valueOf rather than being left
		// out.
		params.put("deviceId", String.valueOf(deviceId));
		try {
			String returnString = (HttpHelper.httpPost("http://travel-api.example/mobileapi/create_first_plan/",params));
			JSONObject result = JsonUtil.parseJson(returnString);
			// retcode is stored whatever its value, so the receiver can tell a rejected request,
			// meaning any value other than 1, from a successful one.
			resultMap.put("retcode",result.getIntValue("retcode"));
			if (result != null && result.getIntValue("retcode") == 1) {
				JSONObject data = result.getJSONObject("data");
				JSONArray touristList = data.getJSONArray("tourist_list");
				if(touristList.size()>0) {
					Iterator<Object> iterator = touristList.iterator();
					while(iterator.hasNext()) {
						Plan p = new Plan((JSONObject) iterator.next());
						planList.add(p);
					}
					// planList is stored only for a non-empty list, so an empty tourist_list
					// leaves the key absent rather than mapped to an empty list.
					resultMap.put("planList", planList);
				}
			}
		} catch (AppException e) {
			callback.onProgress(e.getCode());
			return;
		}
		callback.onResult(resultMap);
	}
}
