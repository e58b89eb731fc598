package com.evsarex.app.youjihua.view.adapter;

import android.os.Message;
import android.util.Log;

import com.evsarex.app.core.guide.StepManager;

class DeleteStepRunnable implements Runnable {
	final ConfirmStepDeleteListener parent;
	
	DeleteStepRunnable(ConfirmStepDeleteListener confirmListener) {
		super();
		parent = confirmListener;
	}

	@Override
	public void run() {
		boolean res;
		try {
			res = StepManager.getInstance().removeStep(parent.parent.step.getId());
			Log.i("thread", "Tend to del " + parent.parent.step.getId());
			// On success it posts what 4 with the deleted Step. A false result posts nothing. An
			// exception posts an empty message 0.
			if (res) {
				Message msgObj = parent.parent.adapter.uiHandler.obtainMessage();
				msgObj.what = 4;
				msgObj.obj = parent.parent.step;
				parent.parent.adapter.uiHandler.sendMessage(msgObj);
			}
		} catch (Exception e) {
			parent.parent.adapter.uiHandler.sendEmptyMessage(0);
			Log.e(parent.parent.adapter.TAG, e.getMessage());
		}
	}
}
