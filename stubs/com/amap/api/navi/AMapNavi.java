// Stand-in for the AMap navigation SDK's AMapNavi: routes computed from the points given, and emulated or GPS navigation on them.
package com.amap.api.navi;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.enums.PathPlanningStrategy;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A route is the straight-line (haversine) distance from start through the way points to the end,
 * timed at a speed per mode (drive 40 km/h, walk 5 km/h). Each calculation replaces the paths before
 * it and gives one route; the first route becomes the selected one. Listeners are called on the main
 * looper. Emulated navigation moves along the selected route at its own pace, one update a second;
 * GPS navigation measures the rest of the way from each location fix and arrives within 30 m.
 */
public class AMapNavi {
    public static final int GPSNaviMode = 1;
    public static final int EmulatorNaviMode = 2;

    private static final double DRIVE_SPEED = 40 / 3.6;
    private static final double WALK_SPEED = 5 / 3.6;
    private static final int ERROR_START_POINT = 3;
    private static final int ERROR_END_POINT = 6;
    private static final int ARRIVE_RADIUS_M = 30;

    private static AMapNavi instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<AMapNaviListener>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<Integer, AMapNaviPath>();
    private int nextRouteId = 1;
    private AMapNaviPath currentPath;
    private int elapsedSeconds;
    private AMapLocationClient gpsClient;

    private final Runnable emulatorStep = new Runnable() {
        @Override
        public void run() {
            elapsedSeconds++;
            int retainTime = Math.max(0, currentPath.getAllTime() - elapsedSeconds);
            int retainDistance = currentPath.getAllTime() == 0 ? 0
                    : (int) ((long) currentPath.getAllLength() * retainTime / currentPath.getAllTime());
            final NaviInfo info = new NaviInfo(retainDistance, retainTime);
            // Each step sends only onNaviInfoUpdate; unlike the SDK's emulator, which also reports
            // the moving position through onLocationChange, this one never calls onLocationChange.
            for (AMapNaviListener l : listeners()) {
                l.onNaviInfoUpdate(info);
            }
            if (retainTime > 0) {
                handler.postDelayed(this, 1000);
            } else {
                for (AMapNaviListener l : listeners()) {
                    l.onArriveDestination();
                    l.onEndEmulatorNavi();
                }
            }
        }
    };

    private final AMapLocationListener gpsListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location.getErrorCode() != 0 || currentPath == null) {
                return;
            }
            NaviLatLng end = currentPath.getEndPoint();
            float left = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(end.getLatitude(), end.getLongitude()));
            int retainTime = currentPath.getAllLength() == 0 ? 0
                    : Math.round(left * currentPath.getAllTime() / currentPath.getAllLength());
            NaviInfo info = new NaviInfo(Math.round(left), retainTime);
            for (AMapNaviListener l : listeners()) {
                l.onNaviInfoUpdate(info);
            }
            if (left <= ARRIVE_RADIUS_M) {
                stopNavi();
                for (AMapNaviListener l : listeners()) {
                    l.onArriveDestination();
                }
            }
        }
    };

    private AMapNavi(Context context) {
        this.context = context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** from and to may hold several points (a caller may keep appending); the newest of each is used. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        NaviLatLng start = from == null || from.isEmpty() ? null : from.get(from.size() - 1);
        NaviLatLng end = to == null || to.isEmpty() ? null : to.get(to.size() - 1);
        return calculate(start, wayPoints, end, DRIVE_SPEED, strategy == PathPlanningStrategy.DRIVING_MULTIPLE_ROUTES);
    }

    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        return calculate(from, null, to, WALK_SPEED, false);
    }

    private boolean calculate(NaviLatLng start, List<NaviLatLng> via, NaviLatLng end, double speed,
                              final boolean multiple) {
        if (start == null || end == null) {
            final int error = start == null ? ERROR_START_POINT : ERROR_END_POINT;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : listeners()) {
                        l.onCalculateRouteFailure(error);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<NaviLatLng>();
        points.add(start);
        if (via != null) {
            points.addAll(via);
        }
        points.add(end);
        float length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += AMapUtils.calculateLineDistance(
                    new LatLng(points.get(i - 1).getLatitude(), points.get(i - 1).getLongitude()),
                    new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        final int id = nextRouteId++;
        paths.clear();
        currentPath = new AMapNaviPath(end, Math.round(length), (int) Math.round(length / speed));
        paths.put(id, currentPath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners()) {
                    if (multiple) {
                        l.onCalculateMultipleRoutesSuccess(new int[]{id});
                    } else {
                        l.onCalculateRouteSuccess();
                    }
                }
            }
        });
        return true;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** The selected route, which navigation follows. */
    public AMapNaviPath getNaviPath() {
        return currentPath;
    }

    public boolean selectRouteId(int id) {
        AMapNaviPath path = paths.get(id);
        if (path == null) {
            return false;
        }
        currentPath = path;
        return true;
    }

    /** Tells the listeners whether the GPS provider is on. */
    public boolean startGPS() {
        // Only checks whether the GPS provider is enabled and starts no location updates, unlike
        // the SDK's startGPS, which starts GPS positioning.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final boolean enabled = manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners()) {
                    l.onGpsOpenStatus(enabled);
                }
            }
        });
        return enabled;
    }

    /** naviType is GPSNaviMode or EmulatorNaviMode; false when no route has been calculated. */
    public boolean startNavi(final int naviType) {
        if (currentPath == null) {
            return false;
        }
        stopNavi();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners()) {
                    l.onStartNavi(naviType);
                }
            }
        });
        if (naviType == EmulatorNaviMode) {
            elapsedSeconds = 0;
            handler.postDelayed(emulatorStep, 1000);
        } else {
            // GPS navigation gets positions from AMapLocationClient, which in this stub repeats
            // the newest last known fix every 2 seconds instead of asking for new ones. The SDK
            // follows live GPS fixes instead. Here, unless something else refreshes the providers,
            // the remaining distance can stay the same.
            gpsClient = new AMapLocationClient(context);
            gpsClient.setLocationListener(gpsListener);
            gpsClient.startLocation();
        }
        return true;
    }

    public void stopNavi() {
        handler.removeCallbacks(emulatorStep);
        if (gpsClient != null) {
            gpsClient.onDestroy();
            gpsClient = null;
        }
    }

    /** Stops navigation and forgets listeners and routes; the next getInstance makes a new engine. */
    public void destroy() {
        stopNavi();
        listeners.clear();
        paths.clear();
        currentPath = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private List<AMapNaviListener> listeners() {
        return new ArrayList<AMapNaviListener>(listeners);
    }
}
