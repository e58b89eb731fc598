// Stand-in for the AMap map SDK's BitmapDescriptor: a marker icon; nothing is drawn, so the bitmap is not kept.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
