/*
 * Sets ProvinceHolder.mTvProvince to the tv_province view found in the bound source, and nulls it
 * again on unbind.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class GvZW_Adapter$ProvinceHolder$$ViewBinder<T extends GvZW_Adapter.ProvinceHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if tv_province is absent, binding throws, and the quoted field
    // name appears in that message.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'mTvProvince'");
    target.mTvProvince = finder.castView(view, R.id.tv_province, "field 'mTvProvince'");
  }

  @Override public void unbind(T target) {
    target.mTvProvince = null;
  }
}
