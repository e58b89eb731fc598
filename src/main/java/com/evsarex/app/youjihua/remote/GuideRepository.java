/*
 * Single shared instance that loads one guide from the API path given by the caller and builds a
 * Guide holding its visible steps.
 */
package com.evsarex.app.youjihua.remote;

import android.os.Handler;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GuideRepository {
	public static GuideRepository instance = null;

	private GuideRepository() {

	}

	public static synchronized GuideRepository getInstance() {
		if (instance == null) {
			instance = new GuideRepository();
		}
		return instance;
	}

	/**
	 * Returns null unless retcode is 1. Otherwise, steps whose state is 1 are left out, and
	 * setSteps is called only when the steps array exists and is non-empty. For example, three
	 * steps with states 0, 1 and 0 yield a guide holding two.
	 */
	public Guide fetchGuide(String path, Handler handler) {
		Guide guide = null;
		String url = "http://travel-api.example/mobileapi/" + path;
		JSONObject json = ApiClient.getInstance().getJson(url, HttpUtil.createAuthToken(), handler);
		int status = json.getIntValue("retcode");
		List<Step> steps = new ArrayList<Step>();
		if (status == 1) {
			JSONObject guideJson = json.getJSONObject("json_str");
			guide = new Guide(guideJson);
			JSONArray stepArray = guideJson.getJSONArray("steps");
			if (stepArray != null && stepArray.size() > 0) {
				Iterator<Object> iterator = stepArray.iterator();
				while (iterator.hasNext()) {
					Step step = new Step((JSONObject) iterator.next());
					if (step.getState() != 1) {
						steps.add(step);
					}
				}
				guide.setSteps(steps);
			}
		}
		return guide;
	}
}
