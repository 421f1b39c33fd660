/*
 * Fills the six view fields of an offline-map city row holder from a row view, and clears them in
 * unbind. Each id is looked up with findRequiredView, which fails with the quoted field name when
 * the id is missing. The name text, size text and icon are cast to their types. The three
 * connector lines are stored as plain View with no cast. ButterKnife.bind in OutLineHolder's
 * constructor reaches this class.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class OutLineAdapter$OutLineHolder$$ViewBinder<T extends com.solririo.adapter.OutLineAdapter.OutLineHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_map_name, "field 'mTvMapName'");
    target.mTvMapName = finder.castView(view, R.id.tv_map_name, "field 'mTvMapName'");
    view = finder.findRequiredView(source, R.id.tv_map_length, "field 'mTvMapLength'");
    target.mTvMapLength = finder.castView(view, R.id.tv_map_length, "field 'mTvMapLength'");
    view = finder.findRequiredView(source, R.id.im_map_dowm, "field 'mImMapDowm'");
    target.mImMapDowm = finder.castView(view, R.id.im_map_dowm, "field 'mImMapDowm'");
    view = finder.findRequiredView(source, R.id.line_childUp, "field 'mLineUp'");
    target.mLineUp = view;
    view = finder.findRequiredView(source, R.id.line_childUpLong, "field 'mLineUpLong'");
    target.mLineUpLong = view;
    view = finder.findRequiredView(source, R.id.line_chlidDown, "field 'mLineDown'");
    target.mLineDown = view;
  }

  @Override public void unbind(T target) {
    target.mTvMapName = null;
    target.mTvMapLength = null;
    target.mImMapDowm = null;
    target.mLineUp = null;
    target.mLineUpLong = null;
    target.mLineDown = null;
  }
}
