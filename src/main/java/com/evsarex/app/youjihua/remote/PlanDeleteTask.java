/*
 * Runs as a Runnable that asks the server to delete one tourist plan and reports back through the
 * Callback. It posts user_plan_id, user_id and unique_code. It then copies retcode and msg from
 * the JSON reply into a map and passes that map to onResult. An AppException instead sends its
 * code to onProgress, and onResult is not called.
 */
package com.evsarex.app.youjihua.remote;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.JsonUtil;
import com.evsarex.app.exception.AppException;

import java.util.HashMap;
import java.util.Map;

class PlanDeleteTask implements Runnable {
    
    final TaskDispatcher dispatcher;
    final Callback callback;
    final Integer userPlanId;
    final String userId;
    final String uniqueCode;
    
    PlanDeleteTask(TaskDispatcher dispatcher, Callback callback, Integer userPlanId, String userId, String uniqueCode) {
        this.dispatcher = dispatcher;
        this.callback = callback;
        this.userPlanId = userPlanId;
        this.userId = userId;
        this.uniqueCode = uniqueCode;
    }
    
    @Override
    public void run()
    {
        // onComplete fires before the request is sent, not after the reply.
        callback.onComplete();
        HashMap result = new HashMap();
        Map params = new HashMap();
        // userPlanId is turned into text with toString, so it must not be null.
        params.put("user_plan_id", userPlanId.toString());
        params.put("user_id", userId);
        params.put("unique_code", uniqueCode);
        try
        {
            JSONObject json = JsonUtil.parseJson(HttpHelper.httpPost("http://api.example/mobileapi/tourist_plan_delete/", params));
            // getIntValue yields 0 when retcode is absent, so such a reply is reported as retcode
            // 0.
            int retcode = json.getIntValue("retcode");
            String msg = json.getString("msg");
            result.put("retcode", Integer.valueOf(retcode));
            result.put("msg", msg);
        }
        catch(AppException e)
        {
            callback.onProgress(e.getCode());
            return;
        }
        callback.onResult(result);
    }
}
