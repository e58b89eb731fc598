package com.evsarex.app.youjihua.remote;

import com.evsarex.android.common.callback.Callback;

import java.util.concurrent.Executor;

public class TaskDispatcher {
	
	public void runLoad(Executor executor, Callback callback) {
		executor.execute(new PlanListTask(this, callback));
	}
	
	public void runPlanSave(Executor executor, Callback callback, Integer planId, String type, String token) {
		executor.execute(new PlanDeleteTask(this, callback, planId, type, token));
	}
	
	public void runLike(Executor executor, Callback callback, Long planId, String token) {
		executor.execute(new LikeTask(this, callback, planId, token));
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
