/*
 * Submits one ErrorReportTask per report to the caller's executor, so the upload itself runs off
 * the calling thread.
 */
package com.evsarex.app.youjihua.remote;

import android.app.Activity;

import com.evsarex.android.common.callback.Callback;

import java.util.concurrent.Executor;

public class ErrorReportDispatcher {

	public synchronized void reportError(Executor executor, Callback callback,
			Activity activity, Throwable tr) {
		executor.execute(new ErrorReportTask(this, callback, activity, tr));
	}
}
