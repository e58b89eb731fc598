/*
 * Holds one WalkPath. Each click formats its seconds and meters into route_walk_summary and shows
 * them as a short toast.
 */
package com.evsarex.app.youjihua.view.activity.route;

import android.view.View;

import com.amap.api.services.route.WalkPath;
import com.evsarex.app.youjihua.R;

/**
 * A click on the walk summary shows the walk path's time and distance.
 */
public class WalkClickListener implements View.OnClickListener {
    private final RouteActivity activity;
    private final WalkPath walkPath;

    public WalkClickListener(RouteActivity activity, WalkPath walkPath) {
        this.activity = activity;
        this.walkPath = walkPath;
    }

    @Override
    public void onClick(View v) {
        // The double values are cast to int, dropping fractions. For example, 65.9 s and 812.7 m
        // give 1分钟 and 812米.
        ToastUtil.showToast(activity, activity.getString(R.string.route_walk_summary,
                RouteFormatter.formatDuration((int) walkPath.getDuration()),
                RouteFormatter.formatDistance((int) walkPath.getDistance())));
    }
}
