/*
 * Startup callback that stores the server's plans locally and then leaves AppStartAct for the
 * welcome guide. onProgress is used as the failure path: it skips storing and opens TabMainAct
 * instead. In onResult each plan is inserted on its own, and then app.plans is reloaded from the
 * DAO, so the application list reflects what was stored rather than the raw server list.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.Intent;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.ArrayList;
import java.util.Map;

/**
 * Same flow as PlanSyncTabCallback, but it stores plans under "" and moves on to WelcomeGuideAct
 * on success.
 */
class PlanSyncGuideCallback extends Callback {
	final AppStartAct startupAct;

	PlanSyncGuideCallback(final AppStartAct startupAct) {
		this.startupAct = startupAct;
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onProgress(int code) {
		// On this path nothing is stored, and app.plans keeps whatever it held before.
		System.out.println("服务器错误");
		this.startupAct.startActivity(new Intent(this.startupAct, TabMainAct.class));
		this.startupAct.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		this.startupAct.finish();
	}

	@Override
	public void onResult(Object result) {
		final Map dataMap = (Map) result;
		if (dataMap.get("planList") != null) {
			ArrayList<Plan> plans = (ArrayList<Plan>) dataMap.get("planList");
			// A failed insert is only logged, so one bad plan doesn't stop the rest from being
			// stored.
			for (int i = 0; i < plans.size(); i++) {
				try {
					this.startupAct.planDao.insertPlan(plans.get(i));
				} catch (DBException e) {
					e.printStackTrace();
				}
			}
			try {
				this.startupAct.app.plans = (ArrayList<Plan>) this.startupAct.planDao
						.listPlans("");
			} catch (DBException e) {
				e.printStackTrace();
			}
		}
		// The guide opens even when "planList" was absent; in that case app.plans is left
		// unchanged.
		System.out.println("获取数据成功了");
		this.startupAct.startActivity(new Intent(this.startupAct, WelcomeGuideAct.class));
		this.startupAct.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		this.startupAct.finish();
	}
}
