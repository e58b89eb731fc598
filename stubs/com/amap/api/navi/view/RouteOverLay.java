// Stand-in for the AMap navigation SDK's RouteOverLay: a planned navigation route drawn as a RouteOverlay.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.overlay.RouteOverlay;
import com.amap.api.navi.model.AMapNaviPath;

/** Nothing is drawn, so traffic and transparency have no line to act on. */
public class RouteOverLay extends RouteOverlay {
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        super(context, map, null, null);
    }

    public void setTrafficLine(boolean show) {
    }

    public void setTransparency(float transparency) {
    }
}
