/*
 * Decides whether a ViewPager can scroll horizontally from its adapter's page count and current
 * page, and reports vertical scrolling as impossible.
 */
package com.evsarex.android.common.slidemenu;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class ViewPagerScrollHandler implements ScrollHandler {
	@Override
	public boolean canScrollHorizontally(View v, int direction) {
		ViewPager pager = (ViewPager) v;
		PagerAdapter adapter = pager.getAdapter();
		// With no adapter or no pages there is nothing to move between.
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		} else {
			int count = adapter.getCount();
			int currentItem = pager.getCurrentItem();
			// A negative direction means a later page exists and a positive one means an earlier
			// page exists. For example, with 3 pages, page 2 answers false for negative and true
			// for positive, and a zero direction is always false.
			if (direction < 0 && currentItem < count - 1) {
				return true;
			} else if (direction > 0 && currentItem > 0) {
				return true;
			}
			return false;
		}
	}

	@Override
	public boolean canScrollVertically(View v, int direction) {
		return false;
	}
}
