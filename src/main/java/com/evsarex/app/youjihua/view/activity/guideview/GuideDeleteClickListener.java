package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.AlertDialog;
import android.view.View;

/**
 * Tap on a guide's check mark in edit mode: asks before deleting that guide.
 */
public class GuideDeleteClickListener implements View.OnClickListener {

	final MainFrameAct owner;

	public GuideDeleteClickListener(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View checkMark) {
		new AlertDialog.Builder(owner)
				.setMessage("确定删除这篇游记吗？")
				.setPositiveButton("确定", new GuideDeleteConfirmListener(this, checkMark))
				.setNegativeButton("取消", new CancelDialogListener(this))
				.show();
	}
}
