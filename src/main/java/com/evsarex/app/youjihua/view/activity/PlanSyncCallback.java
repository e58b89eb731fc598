/*
 * Receives the answer to a plan list request from the login web screen. It stores each plan
 * locally, reloads the app's plan list, broadcasts a user-login action and closes the screen.
 * onProgress shows a network-problem toast and also closes the screen.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.Intent;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.db.dao.PlanDao;
import com.evsarex.app.core.dao.PlanDaoImpl;
import com.evsarex.app.exception.DBException;
import com.evsarex.app.youjihua.model.json.Plan;

import java.util.ArrayList;
import java.util.Map;

class PlanSyncCallback extends Callback {

    final loginWebAct activity;
    PlanSyncCallback(loginWebAct activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onProgress(int code) {
        activity.runOnUiThread(() -> AppUtil.showShortToast(activity.appContext, "网络出现问题，请稍后再试"));
        activity.finish();
    }

    @Override
    public void onResult(Object result) {
        Map data = (Map)result;
        PlanDao planDao = PlanDaoImpl.getInstance();
        // With no planList key the database step is skipped, but the broadcast and finish still
        // happen.
        if(data.get("planList") != null) {
            ArrayList plans = (ArrayList)data.get("planList");

            for(int index = 0; index < plans.size(); ++index) {
                // Each insert has its own catch, so one failed plan does not stop the rest.
                try {
                    planDao.insertPlan((Plan)plans.get(index));
                } catch (DBException e) {
                    e.printStackTrace();
                }
            }

            try {
                // The list is reloaded for the user id saved in shared preferences, or "0" when
                // none is stored; a failure leaves app.plans as it was.
                activity.app.plans = (ArrayList)planDao.listPlans(loginWebAct.sharedPrefs.getString("user_id", "0"));
            } catch (DBException e) {
                e.printStackTrace();
            }
        }

        System.out.println("获取数据成功了");
        // Sent only after app.plans has been refreshed.
        Intent intent = new Intent();
        intent.setAction("com.evsarex.app.youjihua.UserLogin");
        activity.sendBroadcast(intent);
        activity.finish();
    }
}
