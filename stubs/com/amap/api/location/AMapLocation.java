// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location with AMap's error code and info.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    /** A fix taken from the device (error code 0). */
    public AMapLocation(Location location) {
        super(location);
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    /** A failed attempt: no position, only the error. */
    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** A device fix names no place, so there is no POI name. */
    public String getPoiName() {
        return null;
    }
}
