/*
 * Forwards its result, cast to String, to the receiver's pushHandler as message 17 carrying that
 * string; the progress and completion callbacks do nothing.
 */
package com.evsarex.app.youjihua.receiver;

import android.os.Message;

import com.evsarex.android.common.callback.Callback;

class OnlineStatusCallback extends Callback {

	final GetuiPushReceiver receiver;

	OnlineStatusCallback(GetuiPushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onResult(Object result) {
		String flag = (String) result;
		Message msg = new Message();
		msg.what = 17;
		msg.obj = flag;
		receiver.pushHandler.sendMessage(msg);
	}

	@Override
	public void onProgress(int code) {
	}

	@Override
	public void onComplete() {
	}

}
