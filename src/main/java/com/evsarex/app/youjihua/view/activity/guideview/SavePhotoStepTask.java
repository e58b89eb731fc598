/*
 * Inserts the activity's step through StepManager, sets the returned id on it, then starts a
 * location request. If any of this throws, the remaining steps are skipped and the exception is
 * only logged.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.guide.StepManager;

class SavePhotoStepTask implements Runnable {

	final TakePhotoAct owner;

	SavePhotoStepTask(TakePhotoAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// 保存基本信息
			Long stepId = StepManager.getInstance().addStep(owner.step);
			owner.step.setId(stepId);
			//请求地址信息
			owner.locationClient.startLocation();
		} catch (Exception e) {
			Log.e(TakePhotoAct.TAG, String.valueOf(e.getMessage()));
		}
	}
}
