package com.solririo.adapter;

import android.view.View;

/**
 * The two pages of the offline map screen (downloaded maps, city list): a pager over prebuilt
 * views, as MainCarAdapter is.
 */
public class OutLineViewPager extends MainCarAdapter {

    public OutLineViewPager(View[] views) {
        super(views);
    }
}
