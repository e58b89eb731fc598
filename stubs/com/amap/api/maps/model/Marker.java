// Stand-in for the AMap map SDK's Marker: only a type here (what AMap.addMarker gives and the listeners take).
package com.amap.api.maps.model;

public class Marker {
}
