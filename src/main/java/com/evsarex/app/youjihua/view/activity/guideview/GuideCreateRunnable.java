/*
 * Background task that builds a new draft guide on the activity from guideName. The guide gets id
 * 0, zero counts and steps, the current time and unaudited status. It is stored through
 * activity.saveGuide, and then message 1 is posted to the activity's handler; any exception posts
 * 0 instead and logs the message.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.youjihua.model.json.Guide;

class GuideCreateRunnable implements Runnable {

    final GuideAddAct activity;

    GuideCreateRunnable(GuideAddAct activity){
        this.activity=activity;
    }

    @Override
    public void run() {
        try {
            activity.guide = new Guide();
            activity.guide.setName(activity.guideName);
            activity.guide.setGuideId(0L);
            activity.guide.setCreateTime(System.currentTimeMillis());
            activity.guide.setLikeNum(0L);
            activity.guide.setViewNum(0L);
            activity.guide.setStepNum(0);
            activity.guide.setState(Guide.STATE_DRAFT);
            activity.guide.setAuditStatus(Guide.AUDITSTATUS_UNAUDIT);

            // user_id defaults to "1" when unset. A stored value that is not a number makes
            // parseLong throw, which lands in the catch and posts 0.
            String userId = ConfigStore.getPreferences(activity.getApplicationContext()).getString("user_id", "1");
            activity.guide.setUserId(Long.parseLong(userId));

            activity.saveGuide();
            activity.handler.sendEmptyMessage(1);
        }catch(Exception e){
            activity.handler.sendEmptyMessage(0);
            // String.valueOf turns a null exception message into the text null.
            Log.e("GuideAddAct", String.valueOf(e.getMessage()));
        }
    }
}
