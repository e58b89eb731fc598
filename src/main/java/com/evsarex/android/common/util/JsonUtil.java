package com.evsarex.android.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evsarex.app.exception.AppException;

/**
 * Parses a JSON object text. Bad or empty input (no object) throws AppException of TYPE_JSON.
 */
public class JsonUtil {

    public static JSONObject parseJson(String s) throws AppException {
        JSONObject json;
        try {
            json = JSON.parseObject(s);
        } catch (RuntimeException e) {
            throw AppException.json(e);
        }
        if (json == null) {
            throw AppException.json(new JSONException("no JSON object in: " + s));
        }
        return json;
    }
}
