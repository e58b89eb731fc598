/*
 * Follows the welcome guide pager: a selected page moves the dot indicator, and scrolling on the
 * last page leads to the main tab screen. startPage acts as a three-step state: 0 before the last
 * page, 1 once a scroll lands there, 2 after the main screen is started.
 */
package com.evsarex.app.youjihua.view.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.evsarex.app.youjihua.R;

class GuidePageListener implements ViewPager.OnPageChangeListener {
    final WelcomeGuideAct activity;

    GuidePageListener(WelcomeGuideAct activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.selectDot(position);
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        // The switch happens on the scroll event after the one that set 1, and setting 2 keeps it
        // from starting the main screen twice.
        if(this.activity.startPage == 1) {
            Intent intent = new Intent(this.activity, TabMainAct.class);
            this.activity.startActivity(intent);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            this.activity.startPage = 2;
        }

        // Scrolling past the last guide page opens the main screen
        if(position == this.activity.guidePages.size() - 1 && this.activity.startPage == 0) {
            this.activity.startPage = 1;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
