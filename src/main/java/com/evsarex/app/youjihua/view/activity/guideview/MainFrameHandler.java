/*
 * Applies the background load to the list. Message 1 copies owner.guides into items and notifies
 * the adapter, and message 4 starts another load through refreshData.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

/**
 * 1: guides loaded; 0: load failed; 4: a guide was deleted, reload.
 */
class MainFrameHandler extends Handler {

	final MainFrameAct owner;

	MainFrameHandler(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// items is cleared even when guides is null, so a null result empties the list.
			owner.items.clear();
			if (owner.guides != null) {
				owner.items.addAll(owner.guides);
			}
			owner.adapter.notifyDataSetChanged();
			break;
		case 0:
			AppUtil.showShortToast(owner.getApplicationContext(), owner.getResources().getString(R.string.str_databases_error));
			break;
		case 4:
			owner.refreshData();
			break;
		}
	}
}
