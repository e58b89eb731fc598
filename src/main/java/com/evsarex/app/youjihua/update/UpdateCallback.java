/*
 * Turns version-check callbacks into messages for the checker's handler. It sends 10 when the
 * check starts (only if progress is shown), -10 on failure and 11 with the result. Each carries
 * whether messages should be shown.
 */
package com.evsarex.app.youjihua.update;

import android.os.Message;

import com.evsarex.android.common.callback.Callback;

import java.util.HashMap;
import java.util.Map;

class UpdateCallback extends Callback {

	final UpdateChecker owner;
	final boolean showProgress;

	UpdateCallback(UpdateChecker checker, boolean show) {
		owner = checker;
		showProgress = show;
	}

	@Override
	public void onComplete() {
		if(showProgress){
			owner.handler.sendEmptyMessage(10);
		}
		
	}

	@Override
	public void onProgress(int code) {

		// The error code is dropped, so the handler only learns that the check failed.
		Message message = new Message();
		message.what = -10;
		Map map = new HashMap();
		map.put("isShowMsg", showProgress);
		message.obj = map;
		owner.handler.sendMessage(message);
	}

	@Override
	public void onResult(Object obj) {
		Message message = new Message();
		message.what = 11;
		Map map = new HashMap();
		map.put("isShowMsg", showProgress);
		map.put("bean", obj);
		message.obj = map;
		owner.handler.sendMessage(message);
	}
}
