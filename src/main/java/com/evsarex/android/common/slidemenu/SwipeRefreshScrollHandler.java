/*
 * Reports any SwipeRefreshLayout as always vertically scrollable and never horizontally, whatever
 * its content or the direction.
 */
package com.evsarex.android.common.slidemenu;

import android.view.View;

class SwipeRefreshScrollHandler implements ScrollHandler {
	@Override
	public boolean canScrollHorizontally(View v, int direction) {
		return false;
	}

	@Override
	public boolean canScrollVertically(View v, int direction) {
		return true;
	}
}
