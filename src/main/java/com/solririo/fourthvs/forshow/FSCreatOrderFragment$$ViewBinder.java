/*
 * Fills the ten view fields of the order-creation fragment from a layout, and later clears them.
 * bind looks up each field by id in source, and unbind sets the same fields back to null. A field
 * added to the fragment must be handled in both methods, or it is either never set or never
 * released.
 */
package com.solririo.fourthvs.forshow;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class FSCreatOrderFragment$$ViewBinder<T extends FSCreatOrderFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks up the id in source, and castView casts the
   * result to the field's type. The quoted string names the field in the error ButterKnife raises
   * when the view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_name, "field 'mTvCreatorderName'");
    target.mTvCreatorderName = (TextView) finder.castView(view, R.id.tv_creatorder_name, "field 'mTvCreatorderName'");
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_distance, "field 'mTvCreatorderDistance'");
    target.mTvCreatorderDistance = (TextView) finder.castView(view, R.id.tv_creatorder_distance, "field 'mTvCreatorderDistance'");
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_money, "field 'mTvCreatorderMoney'");
    target.mTvCreatorderMoney = (TextView) finder.castView(view, R.id.tv_creatorder_money, "field 'mTvCreatorderMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_money_point, "field 'mTvCreatorderMoneyPoint'");
    target.mTvCreatorderMoneyPoint = (TextView) finder.castView(view, R.id.tv_creatorder_money_point, "field 'mTvCreatorderMoneyPoint'");
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_road, "field 'mTvCreatorderRoad'");
    target.mTvCreatorderRoad = (TextView) finder.castView(view, R.id.tv_creatorder_road, "field 'mTvCreatorderRoad'");
    view = (View) finder.findRequiredView(source, R.id.tv_creatorder_empty, "field 'mTvCreatorderEmpty'");
    target.mTvCreatorderEmpty = (TextView) finder.castView(view, R.id.tv_creatorder_empty, "field 'mTvCreatorderEmpty'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // This is the one field that is not a TextView, so the layout element with id gridView must be
    // a GridView for castView to succeed.
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'mGridView'");
    target.mGridView = (GridView) finder.castView(view, R.id.gridView, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.tv_showtip, "field 'mTvShowtip'");
    target.mTvShowtip = (TextView) finder.castView(view, R.id.tv_showtip, "field 'mTvShowtip'");
    view = (View) finder.findRequiredView(source, R.id.tv_selectcar, "field 'mTvSelectCar'");
    target.mTvSelectCar = (TextView) finder.castView(view, R.id.tv_selectcar, "field 'mTvSelectCar'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds the old views. The fragment
   * must not use these fields after this call until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvCreatorderName = null;
    target.mTvCreatorderDistance = null;
    target.mTvCreatorderMoney = null;
    target.mTvCreatorderMoneyPoint = null;
    target.mTvCreatorderRoad = null;
    target.mTvCreatorderEmpty = null;
    target.mTvTitle = null;
    target.mGridView = null;
    target.mTvShowtip = null;
    target.mTvSelectCar = null;
  }
}
