/*
 * Supplies grid cells, one per entry of C.provinceList, each showing that string in a
 * ProvinceHolder's TextView. getView reuses a recycled cell and its tagged holder when one is
 * passed in; otherwise it inflates gridview_add_car_item and tags it with a new holder. getCount
 * keeps the cell count equal to the array length, so every position getView receives is a valid
 * index.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.cons.C;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

public class GvZW_Adapter extends AdapterClass {

    private final Activity activity;

    public GvZW_Adapter(Activity activity) {
        this.activity = activity;
    }

    static class ProvinceHolder {
        @Bind(R.id.tv_province)
        TextView mTvProvince;

        ProvinceHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ProvinceHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_add_car_item, null);
            viewHolder = new ProvinceHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProvinceHolder) convertView.getTag();
        }
        viewHolder.mTvProvince.setText(C.provinceList[i]);

        // These positions stay blank but keep their cells, so the other entries keep their grid
        // placement. A recycled cell may come from one of them, so it is shown first.
        viewHolder.mTvProvince.setVisibility(View.VISIBLE);
        // These indices only take effect when provinceList has enough entries; with a shorter
        // array, the higher ones are never reached.
        if (i == 20 || i == 29 || i == 30 || i == 31 || i == 38 || i == 39) {
            viewHolder.mTvProvince.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return C.provinceList.length;
    }

}
