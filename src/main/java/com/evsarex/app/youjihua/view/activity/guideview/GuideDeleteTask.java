package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.youjihua.model.json.Guide;

/**
 * Deletes the guide at the index stored in the check mark's tag, together with its steps.
 */
class GuideDeleteTask implements Runnable {

	final GuideDeleteConfirmListener owner;

	GuideDeleteTask(GuideDeleteConfirmListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			// The tag must be an Integer within items. Any exception is only logged, and then
			// message 4 is not sent.
			int index = (Integer) owner.view.getTag();
			Guide guide = owner.listener.owner.items.get(index);
			// 删除信息
			GuideDaoImpl.getInstance().deleteGuide(guide.getId());
			StepDaoImpl.getInstance().deleteStepsByGuide(guide.getId());

			// Sent only after both deletes have returned.
			owner.listener.owner.handler.sendEmptyMessage(4);
		} catch (Exception e) {
			Log.e(owner.listener.owner.pageName, e.getMessage());
		}
	}
}
