/*
 * Inserts the given step through StepManager and keeps the new id on the activity. If the activity
 * has a location, it then requests the address for it. Failures are logged.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.youjihua.model.json.Step;

class SaveStepTask implements Runnable {

	final PopAddStepAct activity;
	final Step step;

	SaveStepTask(PopAddStepAct activity, Step s) {
		this.activity = activity;
		this.step = s;
	}

	@Override
	public void run() {
		try {
			// 保存基本信息
			activity.stepId = StepManager.getInstance().addStep(step);
			// 保存地址信息
			if (activity.location != null) {
				activity.requestAddress(activity.location);
			}
		} catch (Exception e) {
			Log.e("step", e.getMessage());
		}
	}
}
