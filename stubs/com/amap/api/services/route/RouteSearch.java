// Stand-in for the AMap search SDK's RouteSearch: bus, drive and walk paths computed from the two points given.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Each query gives one path: the straight-line (haversine) distance between its points, and the time
 * that takes at a speed per mode (walk 5 km/h, bus 20 km/h, drive 40 km/h). The listener is called on
 * the main looper; a query without both points gets a null result and an invalid-parameter code.
 * Walks are planned up to 100 km (AMap's walk range); a farther walk finds no path (null paths).
 * The query's mode, city, night-bus flag, pass points and avoided areas/roads are not used.
 */
public class RouteSearch {
    private static final double WALK_SPEED = 5 / 3.6;
    private static final double BUS_SPEED = 20 / 3.6;
    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final float MAX_WALK_M = 100000;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class BusRouteQuery {
        private final FromAndTo fromAndTo;

        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightFlag) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo, int mode) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    /**
     * The context is not kept because nothing is fetched here, whereas AMap's RouteSearch plans
     * routes through AMap's online service.
     */
    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onBusRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = distance(ft);
                BusPath path = new BusPath(distance, Math.round(distance / BUS_SPEED));
                listener.onBusRouteSearched(new BusRouteResult(ft.getFrom(), ft.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onDriveRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = distance(ft);
                DrivePath path = new DrivePath(distance, Math.round(distance / DRIVE_SPEED));
                listener.onDriveRouteSearched(new DriveRouteResult(ft.getFrom(), ft.getTo(),
                        Collections.singletonList(path)), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ft = query.getFromAndTo();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!valid(ft)) {
                    listener.onWalkRouteSearched(null, AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER);
                    return;
                }
                float distance = distance(ft);
                List<WalkPath> paths = distance > MAX_WALK_M ? null
                        : Collections.singletonList(new WalkPath(distance, Math.round(distance / WALK_SPEED)));
                listener.onWalkRouteSearched(new WalkRouteResult(ft.getFrom(), ft.getTo(), paths),
                        AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }

    private static boolean valid(FromAndTo ft) {
        return ft != null && ft.getFrom() != null && ft.getTo() != null;
    }

    private static float distance(FromAndTo ft) {
        return AMapUtils.calculateLineDistance(
                new LatLng(ft.getFrom().getLatitude(), ft.getFrom().getLongitude()),
                new LatLng(ft.getTo().getLatitude(), ft.getTo().getLongitude()));
    }
}
