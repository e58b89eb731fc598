/*
 * Dialog button handler that cancels the dialog it was clicked in, whichever button was pressed,
 * and changes no other state.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

// 取消
class CancelDialogListener implements OnClickListener {

	final GuideDeleteClickListener owner;

	CancelDialogListener(GuideDeleteClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
