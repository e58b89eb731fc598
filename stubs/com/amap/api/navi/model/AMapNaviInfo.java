// Stand-in for the AMap navigation SDK's AMapNaviInfo (navigation information): only a listener parameter type here, never passed.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
