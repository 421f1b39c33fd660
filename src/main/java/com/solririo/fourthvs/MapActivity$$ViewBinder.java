/*
 * Wires the fourteen annotated view fields of a MapActivity to views found by id in the given
 * source, and clears them again on unbind. For each field, bind pairs a required lookup with a
 * cast to the field's declared type. unbind sets those same fields back to null, so the two
 * methods must stay in step whenever a bound field is added or removed.
 */
package com.solririo.fourthvs;

import android.view.View;

public class MapActivity$$ViewBinder<T extends MapActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView fails with an error naming the field when the id is absent,
   * and castView converts the view to the field's type; the quoted text only labels such an error.
   * Two pairs differ in name from their id: im_right fills mImSpaceList and im_last fills
   * mImRefesh.
   */
  @Override public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_space_map, "field 'mLayoutSpaceMap'");
    target.mLayoutSpaceMap = finder.castView(view, R.id.layout_space_map, "field 'mLayoutSpaceMap'");
    view = finder.findRequiredView(source, R.id.lv_map_list, "field 'mLvMapList'");
    target.mLvMapList = finder.castView(view, R.id.lv_map_list, "field 'mLvMapList'");
    view = finder.findRequiredView(source, R.id.im_map_mode, "field 'mImMapMode'");
    target.mImMapMode = finder.castView(view, R.id.im_map_mode, "field 'mImMapMode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.im_right, "field 'mImSpaceList'");
    target.mImSpaceList = finder.castView(view, R.id.im_right, "field 'mImSpaceList'");
    view = finder.findRequiredView(source, R.id.im_last, "field 'mImRefesh'");
    target.mImRefesh = finder.castView(view, R.id.im_last, "field 'mImRefesh'");
    view = finder.findRequiredView(source, R.id.layout_title_line, "field 'mLayoutTitleLine'");
    target.mLayoutTitleLine = finder.castView(view, R.id.layout_title_line, "field 'mLayoutTitleLine'");
    view = finder.findRequiredView(source, R.id.lv_distance, "field 'mLvDistance'");
    target.mLvDistance = finder.castView(view, R.id.lv_distance, "field 'mLvDistance'");
    view = finder.findRequiredView(source, R.id.linear_distance, "field 'mLinearDistance'");
    target.mLinearDistance = finder.castView(view, R.id.linear_distance, "field 'mLinearDistance'");
    view = finder.findRequiredView(source, R.id.lv_district, "field 'mLvDistrict'");
    target.mLvDistrict = finder.castView(view, R.id.lv_district, "field 'mLvDistrict'");
    view = finder.findRequiredView(source, R.id.lv_road, "field 'mLvRoad'");
    target.mLvRoad = finder.castView(view, R.id.lv_road, "field 'mLvRoad'");
    view = finder.findRequiredView(source, R.id.linear_district, "field 'mLinearDistrict'");
    target.mLinearDistrict = finder.castView(view, R.id.linear_district, "field 'mLinearDistrict'");
    view = finder.findRequiredView(source, R.id.im_map_traffic, "field 'mImMapTraffic'");
    target.mImMapTraffic = finder.castView(view, R.id.im_map_traffic, "field 'mImMapTraffic'");
    view = finder.findRequiredView(source, R.id.im_map_price_and_space, "field 'mImMapPriceAndSpace'");
    target.mImMapPriceAndSpace = finder.castView(view, R.id.im_map_price_and_space, "field 'mImMapPriceAndSpace'");
  }

  /**
   * Drops every reference set in bind so the activity's views can be released; after this, any use
   * of these fields needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.mLayoutSpaceMap = null;
    target.mLvMapList = null;
    target.mImMapMode = null;
    target.mTvTitle = null;
    target.mImSpaceList = null;
    target.mImRefesh = null;
    target.mLayoutTitleLine = null;
    target.mLvDistance = null;
    target.mLinearDistance = null;
    target.mLvDistrict = null;
    target.mLvRoad = null;
    target.mLinearDistrict = null;
    target.mImMapTraffic = null;
    target.mImMapPriceAndSpace = null;
  }
}
