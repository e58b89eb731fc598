/*
 * Persists an edited step off the UI thread by passing the listener's step to
 * StepDaoImpl.insertStep; any exception is only logged under the adapter's tag.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.StepDaoImpl;

class UpdateStepRunnable implements Runnable{
	final StepEditFocusListener focusListener;
	
	UpdateStepRunnable(StepEditFocusListener focusListener){
		this.focusListener = focusListener;
	}

	@Override
	public void run() {
		try {
			StepDaoImpl.getInstance().insertStep(focusListener.step);
		} catch (Exception e) {
			Log.e(focusListener.adapter.TAG, e.getMessage());
		}
	}
}
