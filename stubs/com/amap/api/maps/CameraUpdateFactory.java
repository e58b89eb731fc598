// Stand-in for the AMap map SDK's CameraUpdateFactory: a camera move that shows the given box.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    /** The padding only matters for drawing, and the stand-in MapView draws no map. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(bounds);
    }
}
