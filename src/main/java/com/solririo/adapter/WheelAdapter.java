/*
 * Supplies one centered text row per string to a TosGallery wheel picker. Row height starts as 50
 * in dp and is turned into pixels by Utils.dipToPx in the constructor. A null data array yields no
 * rows.
 */
package com.solririo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.lee.wheel.Utils;
import com.lee.wheel.WheelTextView;
import com.lee.wheel.widget.TosGallery;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

/**
 * 描述: 滑轮适配器
 */
public class WheelAdapter extends AdapterClass {

    /**
     * Holds dp only until the constructor overwrites it with the pixel value.
     */
    int mHeight = 50;

    String[] mData = null;

    Context context = null;

    public WheelAdapter(Context context, String[] data) {
        mHeight = Utils.dipToPx(context, mHeight);
        this.mData = data;
        this.context = context;
    }

    /**
     * 获取数据条数
     */
    @Override
    public int getCount() {
        return mData != null ? mData.length : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WheelTextView itemView = null;

        // Size, color and gravity are set only when the view is created. Recycled views keep them
        // and only get new text.
        if (convertView == null) {
            convertView = new WheelTextView(context);
            convertView.setLayoutParams(new TosGallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight));
            itemView = (WheelTextView) convertView;
            itemView.setTextSize(14);
            itemView.setTextColor(context.getResources().getColor(R.color.gray_text_press));
            itemView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        }

        // Safe only while position is below mData.length, which getCount guarantees. With null
        // data the count is 0, so this is never reached.
        String data = mData[position];
        // A recycled convertView skips the branch above and is cast here.
        if (null == itemView) {
            itemView = (WheelTextView) convertView;
        }
        itemView.setText(data);


        return convertView;
    }
}
