// Stand-in for the AMap navigation SDK's AMapNaviLocation (navigation location): only a listener parameter type here, never passed.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
