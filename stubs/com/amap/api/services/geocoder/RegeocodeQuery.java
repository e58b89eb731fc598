// Stand-in for the AMap search SDK's RegeocodeQuery: the point to find an address for.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** The Geocoder takes no radius or coordinate type, so those are not kept. */
public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
