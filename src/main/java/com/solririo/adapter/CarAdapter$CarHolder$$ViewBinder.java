/*
 * Binds a CarHolder's plate text view and delete icon. For each id, bind finds the view in source,
 * failing with the field name if it is missing, casts it and assigns it. unbind nulls both fields.
 */
package com.solririo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class CarAdapter$CarHolder$$ViewBinder<T extends CarAdapter.CarHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_car_number, "field 'mTvCarNumber'");
    target.mTvCarNumber = finder.castView(view, R.id.tv_car_number, "field 'mTvCarNumber'");
    view = finder.findRequiredView(source, R.id.im_deleteCar, "field 'mImDeleteCar'");
    target.mImDeleteCar = finder.castView(view, R.id.im_deleteCar, "field 'mImDeleteCar'");
  }

  @Override public void unbind(T target) {
    target.mTvCarNumber = null;
    target.mImDeleteCar = null;
  }
}
