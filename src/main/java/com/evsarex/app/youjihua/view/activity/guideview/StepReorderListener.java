package com.evsarex.app.youjihua.view.activity.guideview;

import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;

class StepReorderListener implements SwapListener {

    final GuideGridAct activity;

    StepReorderListener(GuideGridAct activity){
        this.activity=activity;
    }

    /**
     * Renumbers every step between from and to with its new index (the cover keeps 0), saves them
     * on a new thread, then moves the item in the list.
     */
    @Override
    public void onSwap(int from, int to) {
        activity.stepList = new ArrayList<Step>();
        int distance = from - to;
        // Moving earlier: from=3, to=1 gives the moved step 1, and the steps at indices 1 and 2
        // get 2 and 3.
        if (distance > 0) {
            for (int i = 0; i <= distance; i++) {
                if (i == 0) {
                    activity.step = activity.stepItems.get(from);
                    activity.step.setOrderNum(to);

                    activity.stepList.add(activity.step);
                } else {
                    activity.step = activity.stepItems.get(to + i - 1);
                    activity.step.setOrderNum(to + i);

                    activity.stepList.add(activity.step);
                }
            }
        } else {
            // Moving later: from=1, to=3 gives the moved step 3, and the steps at indices 3 and 2
            // get 2 and 1. from==to only renumbers the step itself.
            for (int i = 0; i <= 0 - distance; i++) {
                if (i == 0) {
                    activity.step = activity.stepItems.get(from);
                    activity.step.setOrderNum(to);

                    activity.stepList.add(activity.step);
                } else {
                    activity.step = activity.stepItems.get(to - i + 1);
                    activity.step.setOrderNum(to - i);

                    activity.stepList.add(activity.step);
                }
            }
        }
        //update step orderNum by member of stepList
        if (activity.stepList != null && activity.stepList.size() > 0) {
            // The loop always adds the moved step, so this thread always starts.
            new Thread(new StepOrderSaveRunnable(StepReorderListener.this)).start();
        }
        //交换集合元素位置
        activity.step = activity.stepItems.get(from);
        // Done after numbering, which reads positions in the old order.
        activity.stepItems.remove(from);
        activity.stepItems.add(to, activity.step);
        //发起新的GridView数据绑定请求，刷新界面
        activity.adapter.notifyDataSetChanged();
    }
}
