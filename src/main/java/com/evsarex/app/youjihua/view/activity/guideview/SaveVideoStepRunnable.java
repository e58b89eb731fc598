/*
 * Background save for TakeVideoAct: adds activity.step through StepManager, writes the returned id
 * back onto the step, then starts the location client. An exception skips the steps that remain
 * and is logged.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.guide.StepManager;

class SaveVideoStepRunnable implements Runnable {

    final TakeVideoAct activity;

    SaveVideoStepRunnable(TakeVideoAct activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            Long id = StepManager.getInstance().addStep(activity.step);
            activity.step.setId(id);
            activity.locationClient.startLocation();
        } catch (Exception e) {
            Log.e(TakeVideoAct.TAG, e.getMessage());
        }
    }
}
