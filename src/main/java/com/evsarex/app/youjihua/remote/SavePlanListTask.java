/*
 * Sends a string of plan ids to the save-and-get endpoint on a pool thread and converts the
 * returned tourist_list into Plan objects. The callbacks follow the same order as the other tasks:
 * onComplete first, then either onResult or onProgress. onResult receives a map holding retcode
 * and, when present, planList; onProgress receives the AppException code on failure.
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

class SavePlanListTask implements Runnable {
	
	final TaskDispatcher dispatcher;
	final Callback callback;
	final String planIds;

	SavePlanListTask(TaskDispatcher dispatcher, Callback callback, String planIds) {
		this.dispatcher = dispatcher;
		this.callback = callback;
		this.planIds = planIds;
	}

	public void run() {
		callback.onComplete();
		List<Plan> planList = new ArrayList<Plan>();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		// planIds is passed through unchanged, so the caller decides its format.
		params.put("useplan_id_list_str", planIds);
		try {
			String returnString = (HttpHelper.httpPost("http://travel-api.example/mobileapi/save_and_get_useplan_list/",
					params));
			returnString.replaceAll("\\D+", "").replaceAll("\r",
					"").replaceAll("\n", "").trim();
			JSONObject result = JsonUtil.parseJson(returnString);
			// retcode is stored for every parsed reply, letting the receiver tell a rejected save
			// apart from an empty list.
			resultMap.put("retcode", result.getIntValue("retcode"));
			if (result != null && result.getIntValue("retcode") == 1) {
				JSONObject data = result.getJSONObject("data");
				JSONArray touristList = data.getJSONArray("tourist_list");
				if (touristList.size() > 0) {
					Iterator<Object> iterator = touristList.iterator();
					while (iterator.hasNext()) {
						Plan p = new Plan((JSONObject) iterator.next());
						planList.add(p);
					}
					// An empty tourist_list leaves planList out of the map entirely, so readers
					// must treat a missing key as no plans.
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
