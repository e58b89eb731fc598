// Stand-in for the AMap search SDK's PoiItem: a found place with its name, address and distance.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;
    private final int distance;

    /** distance is in metres from the search centre, -1 when there is none. */
    public PoiItem(String title, String snippet, int distance) {
        this.title = title;
        this.snippet = snippet;
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public int getDistance() {
        return distance;
    }
}
