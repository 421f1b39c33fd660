/*
 * Sets MapSelectHolder.mTvShow to the tv_show view found in the bound source, and nulls it again
 * on unbind.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class MapDistrictAdapter$MapSelectHolder$$ViewBinder<T extends MapDistrictAdapter.MapSelectHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if tv_show is absent, binding throws, and the quoted field name
    // appears in that message.
    view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow'");
    target.mTvShow = finder.castView(view, R.id.tv_show, "field 'mTvShow'");
  }

  @Override public void unbind(T target) {
    target.mTvShow = null;
  }
}
