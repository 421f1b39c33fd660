package com.lib.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Universal-Image-Loader calls; the loader is configured in MyApplication. */
public class UILUtils {

    public static void displayImageWithOptionAndListener(String uri, ImageView imageView,
                                                         DisplayImageOptions options, ImageLoadingListener listener) {
        ImageLoader.getInstance().displayImage(uri, imageView, options, listener);
    }

    /** Base of the callers' listeners; they override every callback they need. */
    public static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
    }
}
