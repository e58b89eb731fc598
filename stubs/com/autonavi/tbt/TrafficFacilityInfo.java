// Stand-in for the AMap navigation SDK's TrafficFacilityInfo: only a listener parameter type here, never passed.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
