/*
 * Keeps the main activity's plan selection in step with the pager and suppresses the pager's edge
 * objects. On every scroll, if both edge objects exist, they are finished and given a size of
 * zero.
 */
package com.evsarex.app.youjihua.view.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        if(activity.leftEdge != null && activity.rightEdge != null) {
            activity.leftEdge.finish();
            activity.rightEdge.finish();
            activity.leftEdge.setSize(0, 0);
            activity.rightEdge.setSize(0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectPlan(position);
    }
}
