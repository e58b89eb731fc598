/*
 * Closes the activity's progress dialog if there is one and nulls the field, so ShowProgressTask
 * creates a new one next time.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

class DismissProgressTask implements Runnable {

	final PlayVideoAct owner;

	DismissProgressTask(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
	}
}
