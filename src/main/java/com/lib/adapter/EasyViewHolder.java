package com.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Holds an EasyAdapter row, kept in the row view's tag so that recycled rows reuse it. */
public class EasyViewHolder {

    private final View mConvertView;

    private EasyViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    public static EasyViewHolder get(Context context, View convertView, ViewGroup parent, int position, int layoutId) {
        if (convertView == null) {
            return new EasyViewHolder(context, parent, layoutId);
        }
        return (EasyViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }
}
