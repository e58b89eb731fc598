// Stand-in for the AMap navigation SDK's AMapLaneInfo (lane information): only a listener parameter type here, never passed.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
