/*
 * Background load for GuideGridViewAct that picks the step source by isOnLine: loadSteps when
 * offline, noSteps when online. When the screen was opened from GuideToPublishAct, it keeps only
 * photo steps, with their descriptions blanked, which StepItemClickListener then offers as cover
 * choices. It then posts 1 so GuideGridViewHandler shows loadedSteps, or posts 0 on any exception.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;
import java.util.List;

class GuideViewStepsLoadRunnable implements Runnable {

    final GuideGridViewAct activity;

    GuideViewStepsLoadRunnable(GuideGridViewAct activity){
        this.activity=activity;
    }

    @Override
    public void run() {

        try {
            // Any isOnLine other than 0 or 1 leaves loadedSteps as it was.
            if (activity.isOnLine == Guide.OFFLINE) {
                //加载数据
                activity.loadedSteps = activity.loadSteps();
            } else if (activity.isOnLine == Guide.ONLINE) {
                activity.loadedSteps = activity.noSteps();
            }

            //定义一个空列表
            List<Step> photoList = new ArrayList<Step>();
            //获取跳转到前一个界面的节点
            if (activity.backActivity != null && activity.backActivity.equals("GuideToPublishAct")) {
                for (Step step : activity.loadedSteps) {
                    //只保留type为2且attr为1的数据
                    if ((step.getType() == Step.TYPE_STEP) && (step.getAttr() == Step.ATTR_PHOTO)) {
                        step.setDescription(" ");
                        photoList.add(step);
                    }
                }

                //清空已存储的集合数据，重新添加筛选后的数据
                activity.loadedSteps.clear();
                activity.loadedSteps.addAll(photoList);
            }

            //发送数据绑定的请求
            activity.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(0);
            Log.e(activity.TAG, String.valueOf(e.getMessage()));
        }
    }
}
