// Stand-in for the AMap navigation SDK's PathPlanningStrategy: the drive planning strategy that asks for several routes.
package com.amap.api.navi.enums;

public class PathPlanningStrategy {
    public static final int DRIVING_MULTIPLE_ROUTES = 5;
}
