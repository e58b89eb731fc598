package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evsarex.app.youjihua.model.json.Step;

// 步骤编辑项目监听器
class StepEditItemClickListener implements OnItemClickListener {

	final StepGalleryEditAct owner;

	StepEditItemClickListener(StepGalleryEditAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.step = owner.steps.get(position);
		// Only type 2 steps open a viewer. Attr 1 shows the poster image and attr 2 plays the
		// video, and any other step ignores the click.
		if (owner.step.getType() == Step.TYPE_STEP) {
			if (owner.step.getAttr() == Step.ATTR_PHOTO) {
				// 拍摄图片，查看图片
				Intent intent = new Intent(owner.getApplicationContext(), ViewPhotoAct.class);
				// Poster and video paths here are local files, so they are passed as file URLs.
				intent.putExtra("url", "file:///" + owner.step.getPoster());
				owner.startActivity(intent);
			} else if (owner.step.getAttr() == Step.ATTR_VIDEO) {
				// 拍摄视频，播放视频
				Intent intent = new Intent(owner.getApplicationContext(), PlayVideoAct.class);
				intent.putExtra("url", "file:///" + owner.step.getVideoPath());
				owner.startActivity(intent);
			}
		}
	}
}
