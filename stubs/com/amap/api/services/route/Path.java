// Stand-in for the AMap search SDK's Path: a planned path's length and duration.
package com.amap.api.services.route;

public class Path {
    private final float distance;
    private final long duration;

    /** distance in metres, duration in seconds. */
    Path(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }
}
