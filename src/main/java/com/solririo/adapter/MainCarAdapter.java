/*
 * Pages through a caller-supplied array of ready-made views, one page per element, using each view
 * itself as its page key. setData swaps the array and forces every existing page to be rebuilt
 * from it.
 */
package com.solririo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class MainCarAdapter extends PagerAdapter{


    private View[] views;

    public MainCarAdapter(View[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Each view is added as it is, so it must have no parent at this point; destroyItem
        // removing it is what allows the same element to be added again later.
        container.addView(views[position]);
        return views[position];
    }


    //获得数据
    public void setData(View[] views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // 在notifyDataSetChanged中重新调用getItemPosition判断物理位置是否发生变化
        // 如果返回的是POSITION_UNCHANGED，不重新加载view
        // 如果返回POSITION_NONE，会重新加载view
        //如果仍然返回父类的POSITION_UNCHANGED，将不会刷新，也就是说不会调用destroyItem方法
        return getCount() > 0 ? POSITION_NONE : super.getItemPosition(object);
    }
}
