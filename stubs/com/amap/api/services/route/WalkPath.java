// Stand-in for the AMap search SDK's WalkPath: one walk path, a straight line here.
package com.amap.api.services.route;

public class WalkPath extends Path {
    WalkPath(float distance, long duration) {
        super(distance, duration);
    }
}
