/*
 * Loads the steps into the activity's items on a background thread, then posts 1 for
 * StepEditHandler to show them, or 0 if loading throws.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

class StepEditLoadTask implements Runnable {

	final StepGalleryEditAct owner;

	StepEditLoadTask(StepGalleryEditAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
        try {
            owner.items = owner.loadSteps();
            owner.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(0);
            Log.e(owner.TAG, String.valueOf(e.getMessage()));
        }
	}
}
