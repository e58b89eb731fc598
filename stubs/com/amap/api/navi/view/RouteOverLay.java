// Stand-in for the AMap navigation SDK's RouteOverLay: a planned navigation route kept on an AMap.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.overlay.RouteOverlay;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay extends RouteOverlay {
    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        super(context, map, new LatLng(path.getStartPoint().getLatitude(), path.getStartPoint().getLongitude()),
                new LatLng(path.getEndPoint().getLatitude(), path.getEndPoint().getLongitude()));
    }

    /** The stand-in has no traffic data, so the line is drawn plain either way. */
    public void setTrafficLine(boolean show) {
    }

    /** Applies to the line now on the map; the next addToMap draws it opaque again. */
    public void setTransparency(float transparency) {
        if (line != null) {
            line.setTransparency(transparency);
        }
    }
}
