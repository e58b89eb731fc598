package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.youjihua.model.json.Guide;

/**
 * Stores the guide the server returned (server id, state 4, step ids); sends 16 on success, 17 otherwise.
 */
class UploadGuideRunnable implements Runnable {

	final GuidePublishAct activity;
	final Guide guide;

	UploadGuideRunnable(GuidePublishAct activity, Guide guide) {
		this.activity = activity;
		this.guide = guide;
	}

	@Override
	public void run() {
		try {
			boolean ok = activity.guideManager.saveGuide(guide);
			activity.handler.sendEmptyMessage(ok ? 16 : 17);
		} catch (Exception e) {
			Log.e("UploadGuideRunnable", String.valueOf(e.getMessage()));
			activity.handler.sendEmptyMessage(17);
		}
	}
}
