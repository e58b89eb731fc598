package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.core.guide.StepManager;

/**
 * Loads the guide and its ordered steps (cover first) for the publish screen; sends 1, or 0 on error.
 */
class GuideToPublishLoadRunnable implements Runnable {

	final GuideToPublishAct activity;
	final long guideId;

	GuideToPublishLoadRunnable(GuideToPublishAct activity, long guideId) {
		this.activity = activity;
		this.guideId = guideId;
	}

	@Override
	public void run() {
		try {
			activity.guide = GuideManager.getInstance().getGuide(guideId);
			activity.steps = StepManager.getInstance().getStepList(guideId);
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			Log.e(activity.pageName, String.valueOf(e.getMessage()));
			activity.handler.sendEmptyMessage(0);
		}
	}
}
