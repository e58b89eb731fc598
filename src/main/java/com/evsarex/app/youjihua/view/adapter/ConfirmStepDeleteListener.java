/*
 * Positive-button handler of the step-delete confirmation dialog: it logs the step id and hands
 * the removal to a new background thread.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.DialogInterface;
import android.util.Log;

class ConfirmStepDeleteListener implements DialogInterface.OnClickListener {
	final DeleteStepClickListener clickListener;
	
	ConfirmStepDeleteListener(DeleteStepClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i("dialog", "Tend to del " + clickListener.step.getId());
		// DeleteStepRunnable reaches the step, the adapter and its uiHandler through this
		// listener's clickListener.
		new Thread(new DeleteStepRunnable(this)).start();
	}
}
