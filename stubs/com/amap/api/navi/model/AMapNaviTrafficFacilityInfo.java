// Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo (traffic facility): only a listener parameter type here, never passed.
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
