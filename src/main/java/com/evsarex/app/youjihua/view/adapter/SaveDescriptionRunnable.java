package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;

/**
 * Stores the title through updateName, keyed by the listener's stepId, which holds the guide id.
 * Failures are only logged.
 */
class SaveDescriptionRunnable implements Runnable {
	final OnStepFocusChangeListener listener;
	final String description;

	SaveDescriptionRunnable(OnStepFocusChangeListener focusListener, String desc) {
		listener = focusListener;
		description = desc;
	}

	@Override
	public void run() {
		try {
			GuideDaoImpl.getInstance().updateName(listener.stepId,
					description);
		} catch (Exception e) {
			Log.e(listener.adapter.TAG, e.getMessage());
		}

	}
}
