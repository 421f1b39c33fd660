/*
 * Lists the cities whose offline maps are downloaded, one row each with the city name, the map
 * size in MB and a delete button that asks the OfflineMapManager to remove that city. The adapter
 * keeps its own copy of the city list, which setData replaces before redrawing. getCount also
 * shows or hides the empty-state view. Rows reuse OutLineAdapter's holder and pick their connector
 * lines by position.
 */
package com.solririo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 描述: 已经下载的离线地图
 */

public class OutLineDownedAdapter extends AdapterClass {
    /**
     * The adapter owns this copy, so later edits to the caller's list are not seen until setData
     * is called.
     */
    private final ArrayList<OfflineMapCity> mDownloadedCityList = new ArrayList<>();
    private final Context context;
    private final OfflineMapManager mOfflineMapManager;
    private final View mTvNonDownLoaded;
    private final DecimalFormat mDecimalFormat;

    public OutLineDownedAdapter(Context context, OfflineMapManager offlineMapManager, ArrayList<OfflineMapCity> downloadedCityList, View tvNonDownLoaded) {
        mDownloadedCityList.clear();
        mDownloadedCityList.addAll(downloadedCityList);
        this.context = context;
        mOfflineMapManager = offlineMapManager;
        mTvNonDownLoaded = tvNonDownLoaded;
        // Always two decimals, e.g. 1.5 becomes "1.50".
        mDecimalFormat = new DecimalFormat("0.00");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutLineAdapter.OutLineHolder outLineHolder;
        if (convertView == null) {
            // The parent supplies layout params, but attachToRoot is false so the ListView
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_child, parent, false);
            outLineHolder = new OutLineAdapter.OutLineHolder(convertView);
            convertView.setTag(outLineHolder);
        } else {
            outLineHolder = (OutLineAdapter.OutLineHolder) convertView.getTag();
        }

        if (mDownloadedCityList != null && mDownloadedCityList.size() > 0) {
            OfflineMapCity offlineMapCity = mDownloadedCityList.get(position);
            final String city = offlineMapCity.getCity();
            long size = offlineMapCity.getSize();
            outLineHolder.mTvMapName.setText(city);
            // Divides the byte size by 1048576 (bytes per MB), e.g. 15728640 bytes gives
            // "15.00MB".
            outLineHolder.mTvMapLength.setText("地图 : " + mDecimalFormat.format(size / 1048576F) + "MB");
            outLineHolder.mImMapDowm.setBackgroundResource(R.drawable.map_delete);

            // The listener is set again on every bind, so a recycled row deletes the city it shows
            // now, captured in the final local city.
            outLineHolder.mImMapDowm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOfflineMapManager.remove(city);
                }
            });
            // First row shows only the long upper line, the last row shows the short upper and
            // lower lines, and middle rows show only the short upper line.
            int listSize = mDownloadedCityList.size();
            if (position == 0) {
                outLineHolder.mLineUpLong.setVisibility(View.VISIBLE);
                outLineHolder.mLineUp.setVisibility(View.GONE);
                outLineHolder.mLineDown.setVisibility(View.GONE);
            } else if (position == listSize - 1) {
                outLineHolder.mLineUpLong.setVisibility(View.GONE);
                outLineHolder.mLineUp.setVisibility(View.VISIBLE);
                outLineHolder.mLineDown.setVisibility(View.VISIBLE);
            } else {
                outLineHolder.mLineUpLong.setVisibility(View.GONE);
                outLineHolder.mLineUp.setVisibility(View.VISIBLE);
                outLineHolder.mLineDown.setVisibility(View.GONE);
            }

            // With one row, position 0 is also the last row, so this overrides the choice above
            // and shows the long upper line and the lower line.
            if (listSize == 1) {
                outLineHolder.mLineUpLong.setVisibility(View.VISIBLE);
                outLineHolder.mLineUp.setVisibility(View.GONE);
                outLineHolder.mLineDown.setVisibility(View.VISIBLE);
            }

        }


        return convertView;
    }

    /**
     * Copies the entries into the adapter's own list, then triggers a redraw.
     */
    public void setData(ArrayList<OfflineMapCity> downloadedCityList) {
        mDownloadedCityList.clear();
        mDownloadedCityList.addAll(downloadedCityList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Called whenever the list lays out, so the empty-state view follows the data after each
        // notifyDataSetChanged.
        if (mDownloadedCityList != null && mDownloadedCityList.size() > 0) {
            mTvNonDownLoaded.setVisibility(View.GONE);
            return mDownloadedCityList.size();
        } else {
            mTvNonDownLoaded.setVisibility(View.VISIBLE);
            return 0;
        }
    }
}
