// Stand-in for the AMap search SDK's PoiSearch: keyword search handed on to android.location.Geocoder.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * searchPOIAsyn asks the Geocoder, on a worker thread, for up to 10 places named by the query's
 * keyword, inside the bound's box when a bound is set, and answers on the main looper with them
 * nearest first, each with its distance from the bound's centre.
 */
public class PoiSearch {
    private static final int MAX_RESULTS = 10;
    private static final double METRES_PER_DEGREE = 111320;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }

    public static class Query {
        private final String query;

        /** ctgr and city narrow AMap's own search; the Geocoder takes only the words. */
        public Query(String query, String ctgr, String city) {
            this.query = query;
        }

        public String getQueryString() {
            return query;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return radius;
        }
    }

    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code;
                String words = query.getQueryString();
                if (words == null || words.trim().isEmpty()) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } else {
                    try {
                        result = new PoiResult(toItems(find(words)));
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } catch (IOException e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final PoiResult answer = result;
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(answer, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private List<Address> find(String words) throws IOException {
        Geocoder geocoder = new Geocoder(context);
        if (bound == null) {
            return geocoder.getFromLocationName(words, MAX_RESULTS);
        }
        double lat = bound.getCenter().getLatitude();
        double lng = bound.getCenter().getLongitude();
        // The radius becomes a latitude/longitude box rather than AMap's circle. At the equator a
        // 1000 m radius gives dLat = dLng = 1000 / 111320 ≈ 0.009°, so the box's corners lie about
        // 1414 m from the centre and places beyond the radius can be returned.
        double dLat = bound.getRange() / METRES_PER_DEGREE;
        double dLng = bound.getRange() / (METRES_PER_DEGREE * Math.max(0.01, Math.cos(Math.toRadians(lat))));
        return geocoder.getFromLocationName(words, MAX_RESULTS, lat - dLat, lng - dLng, lat + dLat, lng + dLng);
    }

    private ArrayList<PoiItem> toItems(List<Address> addresses) {
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        if (addresses == null) {
            return items;
        }
        for (Address address : addresses) {
            if (!address.hasLatitude() || !address.hasLongitude()) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(address.getLatitude(), address.getLongitude());
            int distance = -1;
            if (bound != null) {
                distance = Math.round(AMapUtils.calculateLineDistance(
                        new LatLng(bound.getCenter().getLatitude(), bound.getCenter().getLongitude()),
                        new LatLng(point.getLatitude(), point.getLongitude())));
            }
            // Without a feature name, the place is titled with the query's words, whereas an AMap
            // PoiItem carries the place's own name.
            String name = address.getFeatureName() != null ? address.getFeatureName() : query.getQueryString();
            StringBuilder lines = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                lines.append(address.getAddressLine(i));
            }
            items.add(new PoiItem(name, lines.toString(), distance));
        }
        Collections.sort(items, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Integer.compare(a.getDistance(), b.getDistance());
            }
        });
        return items;
    }
}
