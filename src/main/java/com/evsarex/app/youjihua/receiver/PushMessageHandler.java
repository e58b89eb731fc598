/*
 * Handles message 17 by writing "yes" to the getui_CID_isonline preference when the message string
 * equals "1", and "no" for any other string, committing synchronously.
 */
package com.evsarex.app.youjihua.receiver;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.ConfigStore;

class PushMessageHandler extends Handler {
	final GetuiPushReceiver receiver;

	PushMessageHandler(GetuiPushReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 17:
			// Uses the context the receiver saved in onReceive.
			SharedPreferences.Editor settings = ConfigStore.getPreferences(receiver.context).edit();

			if (msg.obj.equals("1")) {
				settings.putString("getui_CID_isonline", "yes");
				settings.commit();
			} else {
				settings.putString("getui_CID_isonline", "no");
				settings.commit();
			}
			break;
		}
	}

}
