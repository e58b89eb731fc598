package com.evsarex.app.youjihua.view.activity.route;

import android.content.Context;

import com.amap.api.navi.AMapNavi;

/**
 * Readies the AMap navigation engine for the app: initialize binds the shared AMapNavi to the
 * given context, and start has it tell its listeners whether GPS is on.
 */
public class SdkHelper {
    private final Context context;
    private AMapNavi naviEngine;

    private SdkHelper(Context context) {
        this.context = context;
    }

    public static SdkHelper create(Context context) {
        return new SdkHelper(context);
    }

    public void initialize() {
        naviEngine = AMapNavi.getInstance(context);
    }

    public void start() {
        naviEngine.startGPS();
    }
}
