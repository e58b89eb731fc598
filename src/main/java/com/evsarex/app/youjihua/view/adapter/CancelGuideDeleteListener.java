/*
 * Negative-button handler of the delete-guide dialog: it only cancels the dialog, leaving the
 * guide and the list untouched.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.DialogInterface;

class CancelGuideDeleteListener implements DialogInterface.OnClickListener {
	final DeleteGuideClickListener clickListener;

	CancelGuideDeleteListener(DeleteGuideClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
