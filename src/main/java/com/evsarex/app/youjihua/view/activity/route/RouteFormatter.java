/*
 * Two pure static formatters shared by the route, POI and navigation screens.
 */
package com.evsarex.app.youjihua.view.activity.route;

import java.util.Locale;

/**
 * Human-readable route time and distance, e.g. "1小时5分钟", "40秒", "3.2公里", "800米".
 */
public class RouteFormatter {

    public static String formatDuration(int seconds) {
        int hours = seconds / 3600;
        // Minutes left after whole hours. Spare seconds are dropped once there is a minute, e.g.
        // 125 gives 2分钟.
        int minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + "小时" + (minutes > 0 ? minutes + "分钟" : "");
        }
        if (minutes > 0) {
            return minutes + "分钟";
        }
        return seconds + "秒";
    }

    public static String formatDistance(int meters) {
        if (meters >= 1000) {
            // Locale.US keeps the dot as the separator, and 1000 gives 1.0公里.
            return String.format(Locale.US, "%.1f公里", meters / 1000.0);
        }
        return meters + "米";
    }
}
