// Stand-in for the AMap map SDK's UiSettings: the map's controls; nothing is drawn, so there are none to show.
package com.amap.api.maps;

public class UiSettings {
    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
