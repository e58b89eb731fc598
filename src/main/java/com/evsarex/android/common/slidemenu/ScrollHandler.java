/*
 * Per-view-type checks of whether a view can still scroll in a signed direction.
 */
package com.evsarex.android.common.slidemenu;

import android.view.View;

public interface ScrollHandler {
	boolean canScrollHorizontally(View v, int direction);

	boolean canScrollVertically(View v, int direction);
}
