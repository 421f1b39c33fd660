package com.solririo.adapter;

import android.view.View;

/**
 * The two pages of the bills screen (unpaid, paid): a pager over prebuilt views, as MainCarAdapter is.
 */
public class OrderPagerAdapter extends MainCarAdapter {

    public OrderPagerAdapter(View[] views) {
        super(views);
    }
}
