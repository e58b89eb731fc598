/*
 * On a tap, stores the tapped step as the current step. For ordinary steps only, it opens the
 * step's photo in ViewPhotoAct or its video in PlayVideoAct through a remote URL.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evsarex.app.youjihua.model.json.Step;

// 步骤查看项目监听器
class StepViewItemClickListener implements OnItemClickListener {

	final StepGalleryViewAct owner;

	StepViewItemClickListener(StepGalleryViewAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.currentStep = owner.items.get(position);
		if (owner.currentStep.getType() == Step.TYPE_STEP) {
			if (owner.currentStep.getAttr() == Step.ATTR_PHOTO) {
				// 查看图片
				Intent intent = new Intent(owner.getApplicationContext(), ViewPhotoAct.class);
				// The stored poster path is appended directly to the fixed host prefix with no
				// separator, so it must start with a slash.
				intent.putExtra("url", "http://travelnotes.example"
						+ owner.currentStep.getPoster());
				owner.startActivity(intent);
			} else if (owner.currentStep.getAttr() == Step.ATTR_VIDEO) {
				// 播放视频
				Intent intent = new Intent(owner.getApplicationContext(), PlayVideoAct.class);
				intent.putExtra("url", "http://travelnotes.example"
						+ owner.currentStep.getVideoPath());
				owner.startActivity(intent);
			}
		}
	}
}
