package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;

/**
 * Stores the title through updateName, keyed by the listener's guideId, which holds the guide id.
 * Failures are only logged.
 */
class SaveGuideNameRunnable implements Runnable {
	final CoverEditFocusListener listener;
	final String description;

	SaveGuideNameRunnable(CoverEditFocusListener focusListener, String desc) {
		listener = focusListener;
		description = desc;
	}

	@Override
	public void run() {
		try {
			GuideDaoImpl.getInstance().updateName(listener.guideId,
					description);
		} catch (Exception e) {
			Log.e(listener.adapter.TAG, e.getMessage());
		}

	}
}
