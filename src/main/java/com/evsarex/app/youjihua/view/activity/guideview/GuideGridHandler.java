/*
 * Main-thread handler for GuideGridAct. Message 0 shows a database error toast. Message 1 is sent
 * by GuideStepsLoadRunnable after loading; it copies pendingSteps into the shown stepItems,
 * refreshes the adapter and moves the grid to its end.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

class GuideGridHandler extends Handler {

    final GuideGridAct activity;

    GuideGridHandler(GuideGridAct activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                AppUtil.showShortToast(activity.getApplicationContext(), activity.getResources().getString(R.string.str_databases_error));
                break;
            case 1:
                // A null or empty load keeps the items already shown instead of clearing them.
                if(activity.pendingSteps != null && activity.pendingSteps.size()>0){
                    activity.stepItems.clear();
                    activity.stepItems.addAll(activity.pendingSteps);
                }
                //发起新的GridView数据绑定请求，刷新界面
                activity.adapter.notifyDataSetChanged();
                // A selection at size, one past the last index, moves the grid to its end.
                activity.gridView.setSelection(activity.stepItems.size());
                break;
        }
    }
}
