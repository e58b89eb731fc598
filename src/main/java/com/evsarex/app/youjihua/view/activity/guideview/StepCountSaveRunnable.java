/*
 * Writes the guide's step count to its guide row on whatever thread runs it, and only logs a
 * failure.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;

class StepCountSaveRunnable implements Runnable {

    /**
     * guideId and stepItems are read when run() executes, not when the runnable is built.
     */
    final GuideGridAct activity;

    StepCountSaveRunnable(GuideGridAct activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            // Passes one more than the items shown, e.g. 4 steps gives 5.
            GuideDaoImpl.getInstance().updateStepNum(activity.guideId, activity.stepItems.size() + 1);
        } catch (Exception e) {
            Log.e(activity.TAG, e.getMessage());
        }
    }
}
