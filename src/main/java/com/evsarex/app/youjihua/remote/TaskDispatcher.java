/*
 * Turns each plan, like and session request into its own Runnable task and submits it to the
 * executor the caller supplies. Each task carries this dispatcher, the callback and the request
 * arguments. Every method returns once the task is queued, and no state is kept between calls, so
 * one instance can serve all callers.
 */
package com.evsarex.app.youjihua.remote;

import com.evsarex.android.common.callback.Callback;

import java.util.concurrent.Executor;

public class TaskDispatcher {
	
	public void runPlanList(Executor executor, Callback callback) {
		executor.execute(new PlanListTask(this, callback));
	}
	
	public void runPlanDelete(Executor executor, Callback callback, Integer userPlanId, String userId, String uniqueCode) {
		executor.execute(new PlanDeleteTask(this, callback, userPlanId, userId, uniqueCode));
	}
	
	public void runLike(Executor executor, Callback callback, Long guideId, String token) {
		executor.execute(new LikeTask(this, callback, guideId, token));
	}

	public void runSessionCheck(Executor executor, Callback callback, String token) {
		executor.execute(new SessionCheckTask(this, callback, token));
		
	}

	public void runSavePlanList(Executor executor, Callback callback, String planIds) {
		executor.execute(new SavePlanListTask(this, callback, planIds));
	}
	
	public void runCreatePlan(Executor executor, Callback callback, String deviceId) {
		executor.execute(new CreatePlanTask(this, callback, deviceId));
	}

}
