/*
 * Main-thread handler for the step editor. Message 1 appends the loaded items to the shown steps,
 * refreshes the gallery and restores the saved position unless it is -1. Message 0 shows a
 * load-failure toast, and message 4 removes the step carried in obj.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.Handler;
import android.os.Message;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;

// 步骤编辑处理器
class StepEditHandler extends Handler {

	final StepGalleryEditAct owner;

	StepEditHandler(StepGalleryEditAct owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// 处理获取到的步骤数据
			owner.steps.addAll(owner.items);
			owner.stepAdapter.notifyDataSetChanged();
			if (owner.position != -1) {
				owner.gallery.setSelection(owner.position);
			}
			break;
		case 0:
			// 处理获取失败情况
			AppUtil.showShortToast(owner.getApplicationContext(),
					owner.getResources().getString(R.string.label_searching_fail));
			break;
		case 4:
			// 删除步骤完成
			Step step = (Step) msg.obj;
			owner.steps.remove(step);
			owner.stepAdapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
