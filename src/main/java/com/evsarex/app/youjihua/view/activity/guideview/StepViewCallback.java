/*
 * Passes server replies to the step viewer's handler. onProgress is treated as a server error and
 * posts 277, and onResult wraps the reply map in message 279. Completion is ignored.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Message;
import android.util.Log;

import com.evsarex.android.common.callback.Callback;

import java.util.Map;

// 游记查看里与服务器交互的回调
class StepViewCallback extends Callback {

	final StepGalleryViewAct owner;

	StepViewCallback(StepGalleryViewAct owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete() {
		// not doing
	}

	@Override
	public void onProgress(int progress) {
		// 服务器端出错
		Log.i(owner.TAG + "-->", "服务器错误");
		owner.handler.sendEmptyMessage(277);
	}

	@Override
	public void onResult(Object result) {
		// 获取到返回结果
		Map<String, Object> reply = (Map<String, Object>) result;
		Message msg = new Message();
		msg.what = 279;
		msg.obj = reply;
		owner.handler.sendMessage(msg);
	}
}
