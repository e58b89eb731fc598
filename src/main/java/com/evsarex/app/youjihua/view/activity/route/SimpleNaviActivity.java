/*
 * Uses the app-wide AMapNavi singleton. onCreate registers this activity as a listener and starts
 * navigation; onDestroy stops navigation and removes the listener, so the singleton no longer
 * calls this finished screen. Only start, info updates, guidance text, arrival and emulator end
 * change the screen. Every other callback is required by the listener interface and does nothing.
 * Distances and times go through RouteFormatter.
 */
package com.evsarex.app.youjihua.view.activity.route;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.evsarex.app.youjihua.R;

/**
 * Navigates the route selected in the shared AMapNavi: by GPS when the "gps" extra is true, else
 * emulated. Shows the state, the distance and time left and the last guidance text.
 */
public class SimpleNaviActivity extends Activity implements AMapNaviListener, View.OnClickListener {
    private AMapNavi naviEngine;
    private TextView stateText;
    private TextView retainText;
    private TextView guideText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_navi);
        stateText = (TextView) findViewById(R.id.navi_state);
        retainText = (TextView) findViewById(R.id.navi_retain);
        guideText = (TextView) findViewById(R.id.navi_text);
        findViewById(R.id.navi_stop).setOnClickListener(this);

        boolean gps = getIntent().getBooleanExtra("gps", false);
        // The application context is passed, so the singleton does not hold this activity's
        // context.
        naviEngine = AMapNavi.getInstance(getApplicationContext());
        naviEngine.addAMapNaviListener(this);
        // Null when there is no path. The remaining-route line then stays blank until the first
        // info update.
        AMapNaviPath path = naviEngine.getNaviPath();
        if (path != null) {
            showRetain(path.getAllLength(), path.getAllTime());
        }
        // startNavi returns false when navigation cannot start. The state line then shows the
        // no-route text and the screen stays open.
        if (!naviEngine.startNavi(gps ? AMapNavi.GPSNaviMode : AMapNavi.EmulatorNaviMode)) {
            stateText.setText(R.string.navi_no_route);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers every way out, including the stop button, which only finishes.
        naviEngine.stopNavi();
        naviEngine.removeAMapNaviListener(this);
    }

    @Override
    public void onClick(View v) {
        // Finishing leads to onDestroy, which stops navigation.
        finish();
    }

    /**
     * Takes meters and seconds. For example, 3200 and 3900 fill navi_retain with 3.2公里 and 1小时5分钟.
     */
    private void showRetain(int meters, int seconds) {
        retainText.setText(getString(R.string.navi_retain, RouteFormatter.formatDistance(meters),
                RouteFormatter.formatDuration(seconds)));
    }

    @Override
    public void onStartNavi(int type) {
        // Any mode other than GPS shows the emulator text.
        stateText.setText(type == AMapNavi.GPSNaviMode ? R.string.navi_gps_running : R.string.navi_emulator_running);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
        // Called repeatedly while navigating. Each call replaces the previous remaining distance
        // and time.
        showRetain(naviInfo.getPathRetainDistance(), naviInfo.getPathRetainTime());
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        // Only the latest text is kept, and the type argument is not used.
        guideText.setText(text);
    }

    @Override
    public void onArriveDestination() {
        stateText.setText(R.string.navi_arrived);
    }

    @Override
    public void onEndEmulatorNavi() {
        stateText.setText(R.string.navi_emulator_ended);
    }

    /**
     * From here to the end the callbacks do nothing. Lanes, crossings, traffic, route
     * recalculation and GPS status never reach the screen.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int type) {
    }

    @Override
    public void onArrivedWayPoint(int index) {
    }

    @Override
    public void onCalculateMultipleRoutesSuccess(int[] routeIds) {
    }

    /**
     * Route failures are not shown here. The only no-route text comes from startNavi's return
     * value in onCreate.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
    }

    @Override
    public void onCalculateRouteSuccess() {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onInitNaviFailure() {
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    /**
     * The AMapNaviInfo variant is ignored. Only onNaviInfoUpdate with NaviInfo updates the
     * remaining-route line.
     */
    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }
}
