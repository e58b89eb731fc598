/*
 * Runs two asynchronous steps in turn. First a one-shot AMap location fix arrives in
 * onLocationChanged, which starts a keyword POI search bounded to a circle around that fix. Its
 * answer arrives in onPoiSearched. The title line shows progress or the failure at each stage. The
 * location client is destroyed on the first fix and nulled, so onDestroy only destroys it when the
 * screen closes before a fix arrives.
 */
package com.evsarex.app.youjihua.view.activity.route;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.evsarex.app.youjihua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds places named by the "search_key" extra within 5 km of the current location, and lists their
 * names, addresses and distances, nearest first.
 */
public class PoiAroundSearchActivity extends Activity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {
    private static final int SEARCH_RADIUS_M = 5000;

    private String searchKey;
    private TextView titleText;
    private ListView poiList;
    private AMapLocationClient locationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poi_around_search);
        titleText = (TextView) findViewById(R.id.poi_title);
        poiList = (ListView) findViewById(R.id.poi_list);
        // Used both as the search keyword and inside the title strings.
        searchKey = getIntent().getStringExtra("search_key");

        titleText.setText(R.string.poi_locating);
        locationClient = new AMapLocationClient(getApplicationContext());
        locationClient.setLocationListener(this);
        // Asks for a single fix, so onLocationChanged is expected once.
        locationClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
        locationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Destroyed before the error check, so a failed fix also ends locating; the screen does
        // not retry.
        locationClient.onDestroy();
        locationClient = null;
        // A nonzero error code means there is no usable position. Its error text is shown and no
        // search runs.
        if (location.getErrorCode() != 0) {
            titleText.setText(getString(R.string.poi_location_failed, location.getErrorInfo()));
            return;
        }
        titleText.setText(getString(R.string.poi_searching, searchKey));
        // Empty category and city strings leave the query limited only by the keyword and the
        // bound set below.
        PoiSearch search = new PoiSearch(this, new PoiSearch.Query(searchKey, "", ""));
        search.setBound(new PoiSearch.SearchBound(
                new LatLonPoint(location.getLatitude(), location.getLongitude()), SEARCH_RADIUS_M));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Any code other than success is shown as a number in the title.
        if (rCode != AMapException.CODE_AMAP_SUCCESS) {
            titleText.setText(getString(R.string.route_error_code, rCode));
            return;
        }
        // A null result and an empty list both show the no-result text and leave the list unset.
        if (result == null || result.getPois().isEmpty()) {
            titleText.setText(R.string.no_result);
            return;
        }
        titleText.setText(getString(R.string.poi_found, searchKey));
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (PoiItem item : result.getPois()) {
            Map<String, String> row = new HashMap<String, String>();
            row.put("name", item.getTitle());
            // Distance is in meters and goes through RouteFormatter, e.g. 800 gives 800米 and 3249
            // gives 3.2公里.
            row.put("detail", getString(R.string.poi_detail, item.getSnippet(),
                    RouteFormatter.formatDistance(item.getDistance())));
            rows.add(row);
        }
        // simple_list_item_2 has two text views. The keys name and detail map to text1 and text2,
        // in that order.
        poiList.setAdapter(new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
