/*
 * Fills the five view fields of a UserCarFragment from an inflated layout by id through
 * ButterKnife's Finder. Each lookup is required: a missing id, or a view of the wrong type, makes
 * findRequiredView or castView fail with the quoted field description.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserCarFragment$$ViewBinder<T extends UserCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.lv_car, "field 'mLvCar'");
    target.mLvCar = finder.castView(view, R.id.lv_car, "field 'mLvCar'");
    view = finder.findRequiredView(source, R.id.tv_bindCar, "field 'mTvBindCar'");
    target.mTvBindCar = finder.castView(view, R.id.tv_bindCar, "field 'mTvBindCar'");
    view = finder.findRequiredView(source, R.id.tv_non_car, "field 'mTvNonCar'");
    target.mTvNonCar = finder.castView(view, R.id.tv_non_car, "field 'mTvNonCar'");
  }

  /**
   * After unbind the fields are null, so the fragment must not touch its views past this point.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mLvCar = null;
    target.mTvBindCar = null;
    target.mTvNonCar = null;
  }
}
