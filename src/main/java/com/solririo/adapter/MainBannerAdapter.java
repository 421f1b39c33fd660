package com.solririo.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.rollviewpager.RollPagerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Home banner pages: one image per URL that the server gives, loaded by Universal-Image-Loader at
 * the banner's size. A URL that cannot be loaded (such as the "size_zero_error" placeholder) shows
 * a plain grey page.
 */
public class MainBannerAdapter extends PagerAdapter {

    private final int width;
    private final int height;
    private String[] urls = new String[0];
    private final DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(new ColorDrawable(Color.LTGRAY))
            .showImageForEmptyUri(new ColorDrawable(Color.LTGRAY))
            .showImageOnFail(new ColorDrawable(Color.LTGRAY))
            .cacheInMemory(true).cacheOnDisk(true).build();

    /** rollPagerView is the pager that shows these pages; the pages need nothing from it. */
    public MainBannerAdapter(int width, int height, RollPagerView rollPagerView) {
        this.width = width;
        this.height = height;
    }

    public void setData(String[] urls) {
        this.urls = urls;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The loader decodes to the size in these params; the pager then fills itself with the page.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        ImageLoader.getInstance().displayImage(urls[position], imageView, options);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
