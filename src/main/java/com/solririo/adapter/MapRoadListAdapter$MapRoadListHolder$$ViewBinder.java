/*
 * Fills the eight view fields of a MapRoadListHolder from the bound source by id, and sets each
 * one back to null on unbind.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class MapRoadListAdapter$MapRoadListHolder$$ViewBinder<T extends MapRoadListAdapter.MapRoadListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks a view up as required, so a missing id throws during bind, and then casts it
    // to the field's type, TextView or ImageView here; the quoted text names the field in any
    // error.
    view = finder.findRequiredView(source, R.id.tv_window_space, "field 'mTvMapSpace'");
    target.mTvMapSpace = finder.castView(view, R.id.tv_window_space, "field 'mTvMapSpace'");
    view = finder.findRequiredView(source, R.id.tv_window_dis, "field 'mTvMapDis'");
    target.mTvMapDis = finder.castView(view, R.id.tv_window_dis, "field 'mTvMapDis'");
    view = finder.findRequiredView(source, R.id.tv_window_address, "field 'mTvMapAddress'");
    target.mTvMapAddress = finder.castView(view, R.id.tv_window_address, "field 'mTvMapAddress'");
    // Field and id names differ here: mTvMapFree is the tv_window_empty view and mTvMapFreeAll is
    // tv_window_empty_all, which MapRoadListAdapter fills with the blank and total counts.
    view = finder.findRequiredView(source, R.id.tv_window_empty, "field 'mTvMapFree'");
    target.mTvMapFree = finder.castView(view, R.id.tv_window_empty, "field 'mTvMapFree'");
    view = finder.findRequiredView(source, R.id.tv_window_empty_all, "field 'mTvMapFreeAll'");
    target.mTvMapFreeAll = finder.castView(view, R.id.tv_window_empty_all, "field 'mTvMapFreeAll'");
    view = finder.findRequiredView(source, R.id.tv_window_price, "field 'mTvMapPrice'");
    target.mTvMapPrice = finder.castView(view, R.id.tv_window_price, "field 'mTvMapPrice'");
    view = finder.findRequiredView(source, R.id.tv_window_price_point, "field 'mTvMapPricePoint'");
    target.mTvMapPricePoint = finder.castView(view, R.id.tv_window_price_point, "field 'mTvMapPricePoint'");
    view = finder.findRequiredView(source, R.id.im_window_navi, "field 'mImMapNavi'");
    target.mImMapNavi = finder.castView(view, R.id.im_window_navi, "field 'mImMapNavi'");
  }

  /**
   * Clears the fields in the same order they were set; nothing else is released.
   */
  @Override public void unbind(T target) {
    target.mTvMapSpace = null;
    target.mTvMapDis = null;
    target.mTvMapAddress = null;
    target.mTvMapFree = null;
    target.mTvMapFreeAll = null;
    target.mTvMapPrice = null;
    target.mTvMapPricePoint = null;
    target.mImMapNavi = null;
  }
}
