/*
 * Loads the steps on a background thread, then posts 1 for StepViewHandler, or 0 if loading
 * throws. The offline and online branches both call loadSteps. Any other isOnLine value leaves
 * steps unchanged and still posts 1.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.youjihua.model.json.Guide;

class StepViewLoadTask implements Runnable {

	final StepGalleryViewAct owner;

	StepViewLoadTask(StepGalleryViewAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
        try {
        	if (owner.isOnLine == Guide.OFFLINE) {
                owner.steps = owner.loadSteps();
            } else if (owner.isOnLine == Guide.ONLINE) {
            	owner.steps = owner.loadSteps();
            }
            owner.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(0);
            Log.e(owner.TAG, String.valueOf(e.getMessage()));
        }
	}
}
