// Stand-in for the AMap location SDK's AMapLocationListener: receives each result of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
