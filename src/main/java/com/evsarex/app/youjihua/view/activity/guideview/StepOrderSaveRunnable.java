/*
 * Background save of step order that passes the activity's stepList to StepManager.updateOrderNums
 * and logs any exception. StepReorderListener.onSwap fills that list with the renumbered steps.
 * stepList is read when the thread runs, not when this object is created.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.guide.StepManager;

class StepOrderSaveRunnable implements Runnable {

    final StepReorderListener reorderListener;

    StepOrderSaveRunnable(StepReorderListener reorderListener){
        this.reorderListener=reorderListener;
    }

    @Override
    public void run() {
        try {
            StepManager.getInstance().updateOrderNums(reorderListener.activity.stepList);
        } catch (Exception e) {
            Log.e(reorderListener.activity.TAG, String.valueOf(e.getMessage()));
        }
    }
}
