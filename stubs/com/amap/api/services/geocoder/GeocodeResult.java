// Stand-in for the AMap search SDK's GeocodeResult: only a parameter type here (no name-to-point search is made).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
