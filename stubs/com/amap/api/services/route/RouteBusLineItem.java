// Stand-in for the AMap search SDK's RouteBusLineItem: only a type here (the bus line of a BusStep).
package com.amap.api.services.route;

public class RouteBusLineItem {
}
