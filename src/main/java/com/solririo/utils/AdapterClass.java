package com.solririo.utils;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: they supply getCount and getView; rows carry no item objects and
 * their ids are their positions.
 */
public abstract class AdapterClass extends BaseAdapter {

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** True when the list holds at least one entry. */
    protected boolean hasData(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
