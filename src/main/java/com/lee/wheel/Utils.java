package com.lee.wheel;

import android.content.Context;

public class Utils {

    /** Converts density-independent pixels to pixels, rounded. */
    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
