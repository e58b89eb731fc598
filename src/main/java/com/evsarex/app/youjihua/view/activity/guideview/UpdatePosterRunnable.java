package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.youjihua.model.json.Step;

/**
 * Stores the new poster on the guide row and on its cover step, then redraws.
 */
class UpdatePosterRunnable implements Runnable {

	final GuideToPublishAct activity;
	final String path;

	UpdatePosterRunnable(GuideToPublishAct activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		try {
			activity.guide.setPoster(path);
			Step step = (Step) activity.steps.get(0);
			step.setPoster(path);
			// updatePoster writes the poster column
			GuideDaoImpl.getInstance().updatePoster(activity.guide.getId(), path);
			StepDaoImpl.getInstance().insertStep(step);
			activity.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			Log.e(activity.pageName, String.valueOf(e.getMessage()));
		}
	}
}
