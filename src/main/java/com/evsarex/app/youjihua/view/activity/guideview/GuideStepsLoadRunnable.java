/*
 * Background load for GuideGridAct. It stores queryStepList's result in pendingSteps, then posts 1
 * so GuideGridHandler shows it on the main thread; an exception posts 0 and logs. pendingSteps is
 * assigned before the message is sent, so the handler reads the new list.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

class GuideStepsLoadRunnable implements Runnable {

    final GuideGridAct activity;

    GuideStepsLoadRunnable(GuideGridAct activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            //加载数据
            activity.pendingSteps = activity.queryStepList();
            //发送数据绑定的请求
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(0);
            Log.e(activity.TAG, String.valueOf(e.getMessage()));
        }
    }
}
