/*
 * Removes the confirmed step through StepManager on a background thread and reports back through
 * the adapter's uiHandler.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.os.Message;
import android.util.Log;

import com.evsarex.app.core.guide.StepManager;

class DeleteStepRunnable implements Runnable {
	final ConfirmStepDeleteListener confirmListener;
	
	DeleteStepRunnable(ConfirmStepDeleteListener confirmListener) {
		super();
		this.confirmListener = confirmListener;
	}

	@Override
	public void run() {
		boolean res;
		try {
			res = StepManager.getInstance().removeStep(confirmListener.clickListener.step.getId());
			Log.i("thread", "Tend to del " + confirmListener.clickListener.step.getId());
			// Only a successful removal posts a message with what 4 and the step as obj; a false
			// result posts nothing.
			if (res) {
				Message msgObj = confirmListener.clickListener.adapter.uiHandler.obtainMessage();
				msgObj.what = 4;
				msgObj.obj = confirmListener.clickListener.step;
				confirmListener.clickListener.adapter.uiHandler.sendMessage(msgObj);
			}
		} catch (Exception e) {
			// Any exception posts an empty message with what 0 and logs the error under the
			// adapter's tag.
			confirmListener.clickListener.adapter.uiHandler.sendEmptyMessage(0);
			Log.e(confirmListener.clickListener.adapter.TAG, e.getMessage());
		}
	}
}
