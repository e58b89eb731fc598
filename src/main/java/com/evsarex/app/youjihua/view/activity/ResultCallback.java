/*
 * Forwards an API result for one plan to the main activity's handler. The result map is tagged
 * with the plan's list position and id so the handler can match it to its row. onProgress shows a
 * network error toast.
 */
package com.evsarex.app.youjihua.view.activity;

import android.os.Message;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.app.core.AppUtil;

import java.util.Map;

class ResultCallback extends Callback {
    final MainActivity activity;
    final Integer position;
    final Integer id;

    ResultCallback(MainActivity activity, Integer position, Integer id) {
        this.activity = activity;
        this.position = position;
        this.id = id;
    }

    @Override
    public void onResult(Object result) {
        Map data = (Map)result;
        // The result must be a mutable Map; these puts overwrite any position or id keys already
        // in it.
        data.put("position", this.position);
        data.put("id", this.id);
        Message message = new Message();
        // The handler tells this case apart by code 273.
        message.what = 273;
        message.obj = data;
        activity.handler.sendMessage(message);
    }

    @Override
    public void onProgress(int code) {
        activity.runOnUiThread(() -> AppUtil.showShortToast(activity.context, "网络错误"));
    }

    @Override
    public void onComplete() {
    }
}
