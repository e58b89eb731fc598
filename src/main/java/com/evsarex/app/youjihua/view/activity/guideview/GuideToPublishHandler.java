/*
 * Runs on the handler's thread after the loader posts its result, reading the guide field that the
 * loader set. It is the only place the publish screen's poster and hint are updated.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

/**
 * 1: guide loaded, show its poster (or the pick-a-cover hint); 0: load failed.
 */
class GuideToPublishHandler extends Handler {

	final GuideToPublishAct activity;

	GuideToPublishHandler(GuideToPublishAct activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			String poster = activity.guide != null ? activity.guide.getPoster() : null;
			// A poster that is null, empty or the text "null" counts as no poster.
			if (poster != null && poster.length() > 0 && !poster.equals("null")) {
				// The poster is a local file path, loaded through a file URI.
				activity.imageLoader.displayImage("file:///" + poster, activity.posterView);
				activity.hintView.setVisibility(View.GONE);
			} else {
				activity.hintView.setVisibility(View.VISIBLE);
			}
			break;
		case 0:
			AppUtil.showShortToast(activity.getApplicationContext(), activity.getResources().getString(R.string.str_databases_error));
			break;
		}
	}
}
