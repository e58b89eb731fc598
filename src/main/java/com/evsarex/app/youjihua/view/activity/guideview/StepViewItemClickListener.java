package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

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
		if (owner.currentStep.getType() == 2) {
			if (owner.currentStep.getAttr() == 1) {
				// 查看图片
				Intent intent = new Intent(owner.getApplicationContext(), ViewPhotoAct.class);
				// No separator is added, so stored paths must begin with "/".
				intent.putExtra("url", "http://travelnotes.example"
						+ owner.currentStep.getPoster());
				owner.startActivity(intent);
			} else if (owner.currentStep.getAttr() == 2) {
				// 播放视频
				Intent intent = new Intent(owner.getApplicationContext(), PlayVideoAct.class);
				intent.putExtra("url", "http://travelnotes.example"
						+ owner.currentStep.getVideoPath());
				owner.startActivity(intent);
			}
		}
	}
}
