/*
 * Fetches the tourist plan list as a Runnable and hands the outcome to the Callback. The reply's
 * retcode always goes into the result map. The entries of data.tourist_list become Plan objects
 * stored under planList, but only when retcode is 1 and the list has at least one entry. An
 * AppException sends its code to onProgress and skips onResult.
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

class PlanListTask implements Runnable {
    
    final TaskDispatcher dispatcher;
    final Callback callback;
    
    PlanListTask(TaskDispatcher dispatcher, Callback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }
    
    @Override
    public void run()
    {
        // As in the delete task, onComplete is called before the request starts.
        callback.onComplete();
        ArrayList planList = new ArrayList();
        HashMap result = new HashMap();
        try
        {
            String response = HttpHelper.httpGet("http://api.example/mobileapi/tourist_plan_list/");
            // the cleaned string is discarded; the response is parsed unchanged
            response.replaceAll("\\D+", "").replaceAll("\r", "").replaceAll("\n", "").trim();
            JSONObject json = JsonUtil.parseJson(response);
            // Read with getIntValue, so a reply lacking retcode is stored as 0 and the list is not
            // parsed.
            result.put("retcode", Integer.valueOf(json.getIntValue("retcode")));
            if(json != null && json.getIntValue("retcode") == 1)
            {
                JSONArray touristList = json.getJSONObject("data").getJSONArray("tourist_list");
                // An empty list leaves planList out of the result map rather than storing an empty
                // list, so callers must handle a missing key.
                if(touristList.size() > 0)
                {
                    // Each item is cast to JSONObject and passed to the Plan constructor.
                    for(Object item : touristList)
                        planList.add(new Plan((JSONObject)item));
                    result.put("planList", planList);
                }
            }
        }
        catch(AppException e)
        {
            callback.onProgress(e.getCode());
            return;
        }
        callback.onResult(result);
    }
}
