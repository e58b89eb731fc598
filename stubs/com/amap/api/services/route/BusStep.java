// Stand-in for the AMap search SDK's BusStep: one step of a bus path, its bus line and its walk.
package com.amap.api.services.route;

public class BusStep {
    private RouteBusLineItem busLine;
    private RouteBusWalkItem walk;

    public RouteBusLineItem getBusLine() {
        return busLine;
    }

    public void setBusLine(RouteBusLineItem busLine) {
        this.busLine = busLine;
    }

    public RouteBusWalkItem getWalk() {
        return walk;
    }

    public void setWalk(RouteBusWalkItem walk) {
        this.walk = walk;
    }
}
