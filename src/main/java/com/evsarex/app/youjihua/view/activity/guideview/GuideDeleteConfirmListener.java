package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.DialogInterface;
import android.view.View;

/**
 * Confirmed delete: the guide at the check mark's tag (index into items) is deleted off the UI thread.
 */
class GuideDeleteConfirmListener implements DialogInterface.OnClickListener {

	final GuideDeleteClickListener listener;
	final View view;

	GuideDeleteConfirmListener(GuideDeleteClickListener listener, View view) {
		this.listener = listener;
		this.view = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new GuideDeleteTask(this)).start();
	}
}
