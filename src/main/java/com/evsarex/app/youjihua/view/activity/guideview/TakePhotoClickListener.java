/*
 * Starts a capture whose JPEG goes to the activity's picture callback, then disables the take
 * button so that no second capture starts.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.View;
import android.view.View.OnClickListener;

class TakePhotoClickListener implements OnClickListener {

	final TakePhotoAct owner;

	TakePhotoClickListener(TakePhotoAct owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.camera.takePicture(null, null, owner.pictureCallback);
		owner.takeButton.setEnabled(false);
	}

}
