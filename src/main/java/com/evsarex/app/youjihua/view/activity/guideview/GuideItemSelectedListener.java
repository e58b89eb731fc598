/*
 * On selection, records the position and the guide on the activity. It then finds the check-mark
 * image inside the selected row and wires it up through setupCheckClick.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evsarex.app.youjihua.R;

final class GuideItemSelectedListener implements OnItemSelectedListener {

	final MainFrameAct owner;

	GuideItemSelectedListener(MainFrameAct owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
        owner.selectedPosition = position;
		owner.guide = owner.items.get(position);

        // Each row's root view must be a RelativeLayout; any other type fails the cast with
        // ClassCastException.
        RelativeLayout layout = (RelativeLayout) view;
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = layout.getChildAt(i);
            // Only direct children are scanned, and if several of them match, the last one wins.
            if (child.getId() == R.id.iv_checkmark) {
                owner.checkMark = (ImageView) child;
                owner.setupCheckClick(owner.checkMark);
            }
        }
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
