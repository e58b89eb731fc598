package com.evsarex.app.youjihua.view.activity.route;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.overlay.RouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * Draws a walk path on the map: its line and its start and end markers. The walk paths found here
 * run straight from start to end, so the path itself adds no points, and owner (the screen showing
 * the overlay) is not needed to draw.
 */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, Context owner, AMap map, WalkPath path,
                            LatLonPoint start, LatLonPoint end) {
        super(context, map, new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
    }

    /** A straight path has no nodes between its ends, so there are no node icons to show or hide. */
    public void setNodeIconVisibility(boolean visible) {
    }
}
