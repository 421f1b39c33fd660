package com.lib.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

    /** Frees the pixels of a bitmap that is no longer shown; null or already freed is ignored. */
    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
