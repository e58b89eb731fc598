package com.evsarex.app.youjihua.view.activity.guideview;

public interface SwapListener {

	/**
	 * Reports that the item at position from was dropped on position to.
	 */
	public void onSwap(int from, int to);
}
