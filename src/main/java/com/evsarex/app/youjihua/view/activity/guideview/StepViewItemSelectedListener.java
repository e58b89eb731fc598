/*
 * Selection listener for the step viewer that only logs the selected position. Clearing the
 * selection does nothing.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

// 步骤查看项目选中监听器
class StepViewItemSelectedListener implements OnItemSelectedListener {

	final StepGalleryViewAct owner;

	StepViewItemSelectedListener(StepGalleryViewAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Logs under the tag gallery; for example, the fourth step logs "item selected: 3".
		Log.i("gallery", "item selected: " + position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
