/*
 * Lists one row per element of C.NEAR_JL, reusing MapDistrictAdapter's MapSelectHolder and the
 * listview_map_item layout, and shows each value followed by m.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solririo.cons.C;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

public class MapNearAdapter extends AdapterClass {
    private Activity activity;

    public MapNearAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapDistrictAdapter.MapSelectHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.listview_map_item, null);
            holder = new MapDistrictAdapter.MapSelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MapDistrictAdapter.MapSelectHolder) convertView.getTag();
        }
        // String concatenation appends the unit, e.g. an element 500 shows as 500m; unlike
        // MapDistrictAdapter, no row is highlighted.
        holder.mTvShow.setText(C.NEAR_JL[position] + "m");
        return convertView;
    }

    @Override
    public int getCount() {
        return C.NEAR_JL.length;
    }
}
