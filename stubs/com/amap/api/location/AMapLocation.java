// Stand-in for the AMap location SDK's AMapLocation: an android.location.Location with AMap's error code and info.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private String poiName;

    /** A fix taken from the device (error code 0), with the name of the place there, or null. */
    public AMapLocation(Location location, String poiName) {
        super(location);
        this.errorCode = 0;
        this.errorInfo = "success";
        this.poiName = poiName;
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

    public String getPoiName() {
        return poiName;
    }
}
