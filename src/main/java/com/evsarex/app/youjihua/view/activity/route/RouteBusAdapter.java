/*
 * Feeds one BusRouteResult's path list to a ListView using the platform two-line row. Each row's
 * text comes from RouteFormatter.
 */
package com.evsarex.app.youjihua.view.activity.route;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;

import java.util.List;

/**
 * One row per bus path: its time, and under it its distance.
 */
public class RouteBusAdapter extends BaseAdapter {
    private final Context context;
    private final List<BusPath> paths;

    public RouteBusAdapter(Context context, BusRouteResult result) {
        this.context = context;
        // Kept by reference. getCount calls size on it, so the result must carry a non-null path
        // list.
        this.paths = result.getPaths();
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids do not follow a path if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // Inflated only when there is no row to recycle. attachToRoot is false because the
            // ListView adds the row itself.
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The duration in seconds and distance in meters are cast to int, dropping any fraction.
        // For example, 3900 s and 812.7 m show 1小时5分钟 and 812米.
        BusPath path = paths.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(RouteFormatter.formatDuration((int) path.getDuration()));
        ((TextView) row.findViewById(android.R.id.text2)).setText(RouteFormatter.formatDistance((int) path.getDistance()));
        return row;
    }
}
