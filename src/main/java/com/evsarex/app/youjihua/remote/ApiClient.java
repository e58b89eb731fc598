/*
 * Single shared instance that fetches a URI through HttpUtil with an auth value and parses the
 * reply into a fastjson object. On an AppException, either method relabels it as TYPE_JSON, sends
 * that type to the given Handler as an empty message and returns null, so callers must check for
 * null.
 */
package com.evsarex.app.youjihua.remote;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.exception.AppException;

import java.util.Map;

public class ApiClient extends HttpUtil {
	private static ApiClient instance = null;

	private ApiClient() {

	}

	public static ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	public JSONObject getJson(String uri, String auth, Handler handler) {
		JSONObject retJson = null;
		try {
			String result = HttpUtil.get(uri, auth);
			retJson = JsonUtil.parseJson(result);
		} catch (AppException e) {
			e.type = AppException.TYPE_JSON;
			handler.sendEmptyMessage(e.type);
		}
		return retJson;
	}

	public JSONObject postJson(String uri, String auth, Map<String, String> params, Handler handler) {
		JSONObject retJson = null;
		try {
			String result = HttpUtil.post(uri, auth, params);
			retJson = JsonUtil.parseJson(result);
		} catch (AppException e) {
			e.type = AppException.TYPE_JSON;
			handler.sendEmptyMessage(e.type);
		}
		return retJson;
	}
}
