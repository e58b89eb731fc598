/*
 * Negative-button listener for the delete confirmation built by MainActivityHandler; it only
 * cancels the dialog and leaves the plan untouched.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

	final MainActivityHandler handler;

	DialogCancelListener(MainActivityHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
