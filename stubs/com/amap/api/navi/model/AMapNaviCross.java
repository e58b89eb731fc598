// Stand-in for the AMap navigation SDK's AMapNaviCross (junction view): only a listener parameter type here, never passed.
package com.amap.api.navi.model;

public class AMapNaviCross {
}
