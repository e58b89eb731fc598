/*
 * Shows an indeterminate, cancelable progress dialog on the video activity unless one is already
 * stored, so repeated runs do not stack dialogs. DismissProgressTask clears it.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.ProgressDialog;

import com.evsarex.app.youjihua.R;

class ShowProgressTask implements Runnable {

	final PlayVideoAct owner;

	ShowProgressTask(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		if (owner.progressDialog == null) {
			owner.progressDialog = ProgressDialog
					.show(owner, owner.getResources().getString(
							R.string.progress_dialog_title),
							owner.getResources().getString(
									R.string.progress_dialog_msg), true, true);
		}
	}
}
