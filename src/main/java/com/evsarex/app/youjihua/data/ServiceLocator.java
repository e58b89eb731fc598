/*
 * Gives the app one entry point for its background network work. Each request method passes its
 * arguments and a Callback to a dispatcher, which wraps them in a task and submits it to the
 * shared executor. The call returns at once, and the task reports back through the callback from a
 * pool thread, not from the caller's thread.
 */
package com.evsarex.app.youjihua.data;

import android.app.Activity;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.remote.ErrorReportDispatcher;
import com.evsarex.app.youjihua.remote.TaskDispatcher;
import com.evsarex.app.youjihua.remote.VersionCheckDispatcher;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ServiceLocator {

	/**
	 * Fixed pool of three threads shared by all three dispatchers, so at most three requests run
	 * together and later ones wait in submission order.
	 */
	public Executor executor = Executors.newFixedThreadPool(3);
	public TaskDispatcher taskDispatcher = new TaskDispatcher();
	public VersionCheckDispatcher versionChecker = new VersionCheckDispatcher();
	public ErrorReportDispatcher errorReporter = new ErrorReportDispatcher();

	public void loadPlanList(Callback callback) {
		taskDispatcher.runPlanList(executor, callback);
	}
	
	public void reportError(Callback callback, Activity activity, Throwable tr) {
		errorReporter.reportError(executor, callback, activity, tr);
	}
	
	public void deletePlan(Callback callback, Integer userPlanId, String userId, String uniqueCode) {
		taskDispatcher.runPlanDelete(executor, callback, userPlanId, userId, uniqueCode);
	}
	
	public void fetchLike(Callback callback, Long guideId, String token) {
		taskDispatcher.runLike(executor, callback, guideId, token);
	}
	
	public void checkSession(Callback callback, String token) {
		taskDispatcher.runSessionCheck(executor, callback, token);
	}
	
	/**
	 * The body is empty, so no request method depends on this being called first.
	 */
	public void init(CoreApplication app) {
		
	}

	public void checkVersion(Callback callback) {
		versionChecker.checkVersion(executor, callback);
	}

	public void savePlanList(Callback callback, String planIds) {
		taskDispatcher.runSavePlanList(executor, callback, planIds);
	}

	public void createFirstPlan(Callback callback, String deviceId) {
		taskDispatcher.runCreatePlan(executor, callback, deviceId);
	}

}
