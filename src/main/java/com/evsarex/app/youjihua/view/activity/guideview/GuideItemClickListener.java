/*
 * Opens a screen for the tapped guide. Drafts, and any guide while the list is in mode 1, open
 * GuideGridAct with the guide's own id. Otherwise StepGalleryViewAct opens with getGuideId() and
 * the draft state.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.evsarex.app.youjihua.model.json.Guide;

final class GuideItemClickListener implements OnItemClickListener {

	final MainFrameAct owner;

	GuideItemClickListener(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped guide is kept on the activity so that later handlers can read it.
		owner.guide = owner.items.get(position);
		if (owner.guide.getState() != Guide.STATE_DRAFT) {
			if (owner.mode == 1) {
				Long guideId = owner.guide.getId();
				Intent intent = new Intent(owner, GuideGridAct.class);
				intent.putExtra("guideId", guideId);
				owner.startActivity(intent);
			} else {
				// This branch passes getGuideId(), while the other two branches pass getId().
				Long guideId = owner.guide.getGuideId();
				Intent intent = new Intent(owner, StepGalleryViewAct.class);
				intent.putExtra("guideId", guideId);
				intent.putExtra("draftStatus", owner.guide.getState());
				owner.startActivity(intent);
			}
		} else {

			Long guideId = owner.guide.getId();
			Intent intent = new Intent(owner, GuideGridAct.class);
			intent.putExtra("guideId", guideId);
			owner.startActivity(intent);
		}
	}

}
