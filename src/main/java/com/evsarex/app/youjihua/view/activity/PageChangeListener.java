package com.evsarex.app.youjihua.view.activity;

import android.support.v4.view.cc;

class PageChangeListener implements cc {
    final MainActivity activity;

    PageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int position, float offset, int offsetPixels) {
        if(activity.leftEdge != null && activity.rightEdge != null) {
            activity.leftEdge.b();
            activity.rightEdge.b();
            activity.leftEdge.a(0, 0);
            activity.rightEdge.a(0, 0);
        }
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position) {
        activity.selectPlan(position);
    }
}
