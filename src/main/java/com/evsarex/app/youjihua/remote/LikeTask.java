/*
 * Asks the travel-note-like endpoint for one note's like data on a pool thread and returns it in a
 * map. onComplete is called before the request, then onResult with the map or onProgress with the
 * AppException code.
 */
package com.evsarex.app.youjihua.remote;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.exception.AppException;
import com.evsarex.app.youjihua.model.json.Like;

import java.util.HashMap;
import java.util.Map;

class LikeTask implements Runnable {
	
	final TaskDispatcher dispatcher;
	final Callback callback;
	final String userId;
	final Long noteId;

	LikeTask(TaskDispatcher dispatcher, Callback callback, Long noteId, String token) {
		this.dispatcher = dispatcher;
		this.callback = callback;
		// The token argument is kept in userId and sent as the user_id field.
		this.userId = token;
		this.noteId = noteId;
	}

	public void run() {
		callback.onComplete();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Map<String, String> params = new HashMap<String, String>();
		// String.valueOf turns a null id or token into the text "null" rather than dropping the
		// field.
		params.put("id", String.valueOf(noteId));
		params.put("user_id", String.valueOf(userId));
		try {
			String returnString = HttpHelper.httpPost("http://travel-api.example/mobileapi/get_travel_note_like/", params);
			JSONObject result = JsonUtil.parseJson(returnString);
			int status = result.getIntValue("retcode");
			resultMap.put("retcode", status);
			// Only retcode 1 adds a Like under "like"; any other code yields a map holding just
			// retcode.
			if (status == 1) {
				JSONObject jsonObject = result.getJSONObject("like");
				Like like = new Like(jsonObject);
				resultMap.put("like", like);
			}
		} catch (AppException e) {
			callback.onProgress(e.getCode());
			return;
		}
		callback.onResult(resultMap);
	}

}
