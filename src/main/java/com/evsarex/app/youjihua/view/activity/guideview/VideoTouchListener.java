/*
 * Any touch on the video shows the media controller if it is hidden and hides the loading
 * indicator. Returning true consumes the event.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class VideoTouchListener implements OnTouchListener {

	final PlayVideoAct owner;

	VideoTouchListener(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!owner.mediaController.isShowing()) {
			owner.mediaController.show();
		}
		owner.hideLoading();
		return true;
	}
}
