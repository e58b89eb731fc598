// Stand-in for the AMap map SDK's RouteOverlay: a route's line and end markers on an AMap.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

/** Nothing is drawn, so there is nothing to add, remove or zoom to. */
public class RouteOverlay {
    public RouteOverlay(Context context, AMap map, LatLng start, LatLng end) {
    }

    public void addToMap() {
    }

    public void removeFromMap() {
    }

    public void zoomToSpan() {
    }
}
