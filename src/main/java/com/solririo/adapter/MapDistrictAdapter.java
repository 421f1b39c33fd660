/*
 * Lists the strings in subNames, one row each, painting the row whose index equals pos white and
 * every other row gray_dark. The caller moves the highlight with setPos, which redraws the list.
 * The list is kept by reference, not copied, and each row reuses a MapSelectHolder stored as the
 * view's tag.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.util.ArrayList;

public class MapDistrictAdapter extends AdapterClass {
    private final ArrayList<String> subNames;
    private Activity activity;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before setPos
     * is ever called.
     */
    private int pos = 0;

    public MapDistrictAdapter(Activity activity, ArrayList<String> subNames) {
        this.activity = activity;
        this.subNames = subNames;
    }

    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MapSelectHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.listview_map_item, null);
            holder = new MapSelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MapSelectHolder) convertView.getTag();
        }
        if (subNames != null && !subNames.isEmpty()) {
            String name = subNames.get(position);
            // Both branches set a colour, so a recycled row never keeps the highlight of the row
            // it showed before.
            if (pos == position) {
                holder.mTvShow.setBackgroundColor(activity.getResources().getColor(com.lee.wheel.R.color.white));
            } else {
                holder.mTvShow.setBackgroundColor(activity.getResources().getColor(R.color.gray_dark));
            }
            holder.mTvShow.setText(name);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return !subNames.isEmpty() ? subNames.size() : 0;
    }

    static class MapSelectHolder {
        @Bind(R.id.tv_show)
        TextView mTvShow;

        MapSelectHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
