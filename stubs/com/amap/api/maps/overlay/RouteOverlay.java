// Stand-in for the AMap map SDK's RouteOverlay: a route's line and its start/end markers kept on an AMap.
package com.amap.api.maps.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

/** The stand-in routes are straight lines, so a route is drawn from its start to its end. */
public class RouteOverlay {
    protected final Context context;
    protected final AMap map;
    private final LatLng start;
    private final LatLng end;
    private Marker startMarker;
    private Marker endMarker;
    protected Polyline line;

    public RouteOverlay(Context context, AMap map, LatLng start, LatLng end) {
        this.context = context;
        this.map = map;
        this.start = start;
        this.end = end;
    }

    public void addToMap() {
        startMarker = map.addMarker(new MarkerOptions().position(start));
        endMarker = map.addMarker(new MarkerOptions().position(end));
        line = map.addPolyline(new PolylineOptions().add(start, end));
    }

    public void removeFromMap() {
        if (line != null) {
            startMarker.remove();
            endMarker.remove();
            line.remove();
            line = null;
        }
    }

    public void zoomToSpan() {
        LatLngBounds bounds = LatLngBounds.builder().include(start).include(end).build();
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
