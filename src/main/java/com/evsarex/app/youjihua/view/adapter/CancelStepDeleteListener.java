/*
 * Negative-button handler of the step-delete confirmation dialog: it only cancels the dialog, so
 * the step is kept and nothing is posted.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.DialogInterface;

class CancelStepDeleteListener implements DialogInterface.OnClickListener{
	final DeleteStepClickListener clickListener;
	
	CancelStepDeleteListener(DeleteStepClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
