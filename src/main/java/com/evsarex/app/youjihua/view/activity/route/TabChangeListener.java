package com.evsarex.app.youjihua.view.activity.route;

import android.widget.TabHost;

/**
 * The route tabs are tagged with their index, so a tab change selects that route.
 */
public class TabChangeListener implements TabHost.OnTabChangeListener {
    private final RouteActivity activity;

    public TabChangeListener(RouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.selectRoute(Integer.parseInt(tabId));
    }
}
