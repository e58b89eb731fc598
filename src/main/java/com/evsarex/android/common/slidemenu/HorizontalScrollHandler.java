/*
 * Answers scroll checks for a HorizontalScrollView from its scroll offset and the width of its
 * first child, and reports vertical scrolling as impossible.
 */
package com.evsarex.android.common.slidemenu;

import android.view.View;
import android.widget.HorizontalScrollView;

class HorizontalScrollHandler implements ScrollHandler {
	@Override
	public boolean canScrollHorizontally(View v, int direction) {
		HorizontalScrollView view = (HorizontalScrollView) v;
		int sx = view.getScrollX();
		int childCount = view.getChildCount();
		// A negative direction asks whether content is left beyond the right edge (offset below
		// child width minus view width). A positive one asks whether the view is scrolled away
		// from its left edge. With no child, both answers are false.
		if (childCount != 0
				&& ((direction < 0 && sx < view.getChildAt(0).getWidth()
						- view.getWidth()) || (direction > 0 && sx > 0))) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canScrollVertically(View v, int direction) {
		return false;
	}
}
