/*
 * Forwards the session-check outcome to startupAct.handler. A failure reported through onProgress
 * becomes an empty message -2, and a result becomes message 2 carrying the result object for
 * StartupHandler to inspect.
 */
package com.evsarex.app.youjihua.view.activity;

import android.os.Message;

import com.evsarex.android.common.callback.Callback;

class StartupCallback extends Callback {
	final AppStartAct startupAct;

	StartupCallback(final AppStartAct startupAct) {
		this.startupAct = startupAct;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onProgress(int code) {
		// 检查会话失败
		this.startupAct.handler.sendEmptyMessage(-2);
	}

	@Override
	public void onResult(Object result) {
		final Message message = new Message();
		// 检查会话完成
		message.what = 2;
		message.obj = result;
		this.startupAct.handler.sendMessage(message);
	}
}
