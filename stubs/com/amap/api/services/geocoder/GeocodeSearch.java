// Stand-in for the AMap search SDK's GeocodeSearch: reverse geocoding handed on to android.location.Geocoder.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * getFromLocationAsyn asks the Geocoder on a worker thread and answers on the main looper: the first
 * address's lines as the formatted address, and one AOI per address (its feature name, else its first
 * line). The Geocoder takes no radius, so the query's radius is not used.
 */
public class GeocodeSearch {
    private static final int MAX_ADDRESSES = 5;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                RegeocodeResult result = null;
                int code;
                if (query.getPoint() == null) {
                    code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
                } else {
                    try {
                        List<Address> addresses = geocoder.getFromLocation(
                                query.getPoint().getLatitude(), query.getPoint().getLongitude(), MAX_ADDRESSES);
                        result = new RegeocodeResult(toAddress(addresses));
                        code = AMapException.CODE_AMAP_SUCCESS;
                    } catch (IOException e) {
                        code = AMapException.CODE_AMAP_CLIENT_IO_EXCEPTION;
                    }
                }
                final RegeocodeResult answer = result;
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRegeocodeSearched(answer, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static RegeocodeAddress toAddress(List<Address> addresses) {
        List<AoiItem> aois = new ArrayList<AoiItem>();
        if (addresses == null || addresses.isEmpty()) {
            return new RegeocodeAddress(null, aois);
        }
        for (Address address : addresses) {
            // Each Geocoder match gives one AOI named after it, so nearby addresses stand in for
            // areas, whereas AMap's own AOIs are named areas, such as campuses or parks, found
            // around the point.
            String name = address.getFeatureName() != null ? address.getFeatureName() : address.getAddressLine(0);
            if (name != null) {
                aois.add(new AoiItem(name));
            }
        }
        Address first = addresses.get(0);
        StringBuilder text = new StringBuilder();
        // The formatted address is the first match's lines joined with no separator between them,
        // whereas AMap returns its own one-line address for the point.
        for (int i = 0; i <= first.getMaxAddressLineIndex(); i++) {
            text.append(first.getAddressLine(i));
        }
        return new RegeocodeAddress(text.length() > 0 ? text.toString() : null, aois);
    }
}
