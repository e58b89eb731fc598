/*
 * When a step is selected and the network is available, stores the selected row's name, content
 * and remark editors on the activity. Otherwise the editors stored earlier stay in place.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

// 步骤编辑项目选中监听器
class StepEditItemSelectedListener implements OnItemSelectedListener {

	final StepGalleryEditAct owner;

	StepEditItemSelectedListener(StepGalleryEditAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (AppUtil.isNetworkAvailable(owner)) {
			// findViewById looks only inside the selected row's view.
			owner.nameEdit = (EditText) view.findViewById(R.id.tv_name);
			owner.contentEdit = (EditText) view.findViewById(R.id.tv_content);
			owner.remarkEdit = (EditText) view.findViewById(R.id.tv_remark);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
