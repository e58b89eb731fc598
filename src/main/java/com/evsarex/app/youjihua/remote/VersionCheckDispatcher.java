/*
 * Queues a VersionCheckTask on the caller's executor. It holds no state and returns once the task
 * is submitted.
 */
package com.evsarex.app.youjihua.remote;

import com.evsarex.android.common.callback.Callback;

import java.util.concurrent.Executor;

public class VersionCheckDispatcher {
	
	public void checkVersion(Executor executor, Callback callback) {
		executor.execute(new VersionCheckTask(this, callback));
	}

}
