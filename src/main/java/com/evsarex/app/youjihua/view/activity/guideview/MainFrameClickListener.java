/*
 * Handles the main screen's buttons. The add button opens GuideAddAct and calls toggleEditMode
 * when mode is 1. The edit button calls toggleEditMode, and any other view is ignored.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evsarex.app.youjihua.R;

final class MainFrameClickListener implements OnClickListener {

	final MainFrameAct owner;

	MainFrameClickListener(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.right_button_plan:
			intent = new Intent(owner.getApplicationContext(),
					GuideAddAct.class);
			owner.startActivity(intent);
			if (owner.mode == 1) {
				owner.toggleEditMode();
			}
			break;
		case R.id.button_edit:
			owner.toggleEditMode();
			break;
		default:
			break;
		}
	}

}
