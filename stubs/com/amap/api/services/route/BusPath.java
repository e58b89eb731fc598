// Stand-in for the AMap search SDK's BusPath: one bus path, a straight line here.
package com.amap.api.services.route;

public class BusPath extends Path {
    BusPath(float distance, long duration) {
        super(distance, duration);
    }
}
