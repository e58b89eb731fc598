package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.StepDaoImpl;

class UpdateStepRunnable implements Runnable{
	final StepEditFocusListener parent;
	
	UpdateStepRunnable(StepEditFocusListener focusListener){
		parent = focusListener;
	}

	@Override
	public void run() {
		try {
			// Persists the whole step through insertStep. Failures are only logged.
			StepDaoImpl.getInstance().insertStep(parent.step);
		} catch (Exception e) {
			Log.e(parent.adapter.TAG, e.getMessage());
		}
	}
}
