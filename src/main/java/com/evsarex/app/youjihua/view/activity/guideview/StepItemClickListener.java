/*
 * Item click handler for GuideGridViewAct that acts only when the screen was opened from
 * GuideToPublishAct, to choose a cover. In that mode GuideViewStepsLoadRunnable has already
 * reduced the items to photo steps. A words or video step shows a warning toast. A photo step
 * copies its poster to the guide's poster file under the app's image storage, then returns that
 * path and guideId with RESULT_OK and finishes.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evsarex.android.common.util.FileUtils;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.GuideManager;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;

import java.io.IOException;

class StepItemClickListener implements AdapterView.OnItemClickListener {

    final  GuideGridViewAct activity;

    StepItemClickListener(GuideGridViewAct activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if ((activity.backActivity != null) && (activity.backActivity.equals("GuideToPublishAct"))) {
            activity.step = (Step) activity.items.get(position);
            if ((activity.step.getAttr() == Step.ATTR_WORDS) || (activity.step.getAttr() == Step.ATTR_VIDEO)) {
                AppUtil.showToast(activity, R.string.forum_guide_wrong_video);
            } else if (activity.step.getAttr() == Step.ATTR_PHOTO) {
                String posterUrl = activity.step.getPoster();//封面图地址
                //复制封面图到本地路径
                String path = ConfigStore.getStoragePath("/evsarex.com/you/medias/image/") + GuideManager.posterFileName(activity.guideId);
                try {
                    FileUtils.copyFile(posterUrl, path);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                //把选择后的路径返回到GuidePublishAct页面
                Intent intent = new Intent();
                intent.putExtra("guideId", activity.guideId);
                intent.putExtra("path", path);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if(activity.step.getAttr() == Step.ATTR_VIDEO){
                //把选择后的路径返回到GuidePublishAct页面
                Intent intent = new Intent();
                intent.putExtra("guideId", activity.guideId);
                intent.putExtra("path", activity.step.getThumbnail());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
