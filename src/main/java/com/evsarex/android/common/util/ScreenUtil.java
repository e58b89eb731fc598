/*
 * Caches the display's pixel size and density in static fields, which stay zero until initMetrics
 * runs with an activity.
 */
package com.evsarex.android.common.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density, filled by initMetrics.
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Width and height follow the orientation at the time of the call.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }
}
