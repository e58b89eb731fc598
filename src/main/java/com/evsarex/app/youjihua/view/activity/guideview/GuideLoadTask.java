/*
 * Loads the guide list in the background and stores the result on the activity. It then posts
 * message 1 on success, or 0 if anything throws.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

class GuideLoadTask implements Runnable {

	final MainFrameAct owner;

	GuideLoadTask(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
        try {
            owner.guides = owner.queryGuides();
            owner.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            owner.handler.sendEmptyMessage(0);
            Log.e(owner.pageName, String.valueOf(e.getMessage()));
        }
	}
}
