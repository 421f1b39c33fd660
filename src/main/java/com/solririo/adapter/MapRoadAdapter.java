/*
 * Lists the strings of an array, one row each, using the same row layout and holder as
 * MapDistrictAdapter. A null array gives an empty list and sets no text; setData replaces the
 * contents and redraws.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

public class MapRoadAdapter extends AdapterClass {
    private String[] subAreas;
    private Activity activity;

    public MapRoadAdapter(Activity activity, String[] subAreas) {
        this.activity = activity;
        this.subAreas = subAreas;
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
        if (subAreas != null) {
            holder.mTvShow.setText(subAreas[position]);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return subAreas == null ? 0 : subAreas.length;
    }

    public void setData(String[] areas) {
        subAreas = null;
        // clone gives the adapter its own array, so later writes by the caller to areas do not
        // change the rows.
        subAreas = areas.clone();
        notifyDataSetChanged();
    }

}
