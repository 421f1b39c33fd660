/*
 * Supplies grid cells that each show one string, taken from one of two arrays chosen once by the
 * constructor's model argument. getView inflates gridview_add_car_item only when no recycled cell
 * is passed in, and stores a LetterHolder as the view's tag so later calls reuse its TextView.
 * getCount sizes the grid from the same array that getView reads, so every position it receives is
 * a valid index. A model other than 0 or 1 yields an empty grid.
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

public class GvLetter_Adapter extends AdapterClass {

    private final Activity activity;
    /**
     * Fixed at construction, so one adapter never mixes the two arrays; this is why only the model
     * 1 path needs to reset visibility.
     */
    private final int model;

    public GvLetter_Adapter(Activity activity, int model) {
        this.activity = activity;
        this.model = model;
    }

    static class LetterHolder {
        @Bind(R.id.tv_province)
        TextView mTvProvince;

        LetterHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        LetterHolder viewHolder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.gridview_add_car_item, null);
            viewHolder = new LetterHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LetterHolder) convertView.getTag();
        }
        // Position i indexes straight into the array that getCount measured, e.g. an array of 10
        // entries gives i from 0 to 9.
        if (model == 0) {
            viewHolder.mTvProvince.setText(C.letterList_one[i]);
        }
        if (1 == model) {
            viewHolder.mTvProvince.setText(C.letterList_two[i]);
            // INVISIBLE keeps the cell's slot in the grid, so the remaining letters stay in their
            // columns. A recycled cell may come from one of them, so it is shown first.
            viewHolder.mTvProvince.setVisibility(View.VISIBLE);
            if (i == 9 || i == 17) {
                viewHolder.mTvProvince.setVisibility(View.INVISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        if (model == 0) {
            return C.letterList_one.length;
        }
        if (1 == model) {
            return C.letterList_two.length;
        }
        return 0;
    }

}
