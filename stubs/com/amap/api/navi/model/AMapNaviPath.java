// Stand-in for the AMap navigation SDK's AMapNaviPath: a planned route's end, length and time.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final NaviLatLng endPoint;
    private final int allLength;
    private final int allTime;

    /** allLength in metres, allTime in seconds. */
    public AMapNaviPath(NaviLatLng endPoint, int allLength, int allTime) {
        this.endPoint = endPoint;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public NaviLatLng getEndPoint() {
        return endPoint;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }
}
