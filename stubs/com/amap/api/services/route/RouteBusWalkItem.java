// Stand-in for the AMap search SDK's RouteBusWalkItem: only a type here (the walk of a BusStep).
package com.amap.api.services.route;

public class RouteBusWalkItem {
}
