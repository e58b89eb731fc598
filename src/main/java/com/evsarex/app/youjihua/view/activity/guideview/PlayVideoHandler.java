/*
 * Handler tied to the video activity that passes every message to the base Handler and adds no
 * handling of its own.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;

class PlayVideoHandler extends Handler {

	final PlayVideoAct owner;

	PlayVideoHandler(PlayVideoAct owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
