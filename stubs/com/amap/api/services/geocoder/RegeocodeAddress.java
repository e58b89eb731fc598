// Stand-in for the AMap search SDK's RegeocodeAddress: the address and area names found for a point.
package com.amap.api.services.geocoder;

import java.util.List;

public class RegeocodeAddress {
    private final String formatAddress;
    private final List<AoiItem> aois;

    RegeocodeAddress(String formatAddress, List<AoiItem> aois) {
        this.formatAddress = formatAddress;
        this.aois = aois;
    }

    /** null when nothing was found. */
    public String getFormatAddress() {
        return formatAddress;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
