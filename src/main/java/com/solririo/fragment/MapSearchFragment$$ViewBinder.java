/*
 * Wires the three search-screen views from the layout into a MapSearchFragment's fields and clears
 * them again: bind looks up each id in the source and casts it to the field's type, and unbind
 * sets the same three fields to null.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class MapSearchFragment$$ViewBinder<T extends com.solririo.fragment.MapSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the id is missing, and
    // castView does likewise on a type mismatch.
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.ed_map_search, "field 'mEdMapSearch'");
    target.mEdMapSearch = finder.castView(view, com.solririo.fourthvs.R.id.ed_map_search, "field 'mEdMapSearch'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_cancel_map_search, "field 'mTvCancelMapSearch'");
    target.mTvCancelMapSearch = finder.castView(view, com.solririo.fourthvs.R.id.tv_cancel_map_search, "field 'mTvCancelMapSearch'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.lv_map_search, "field 'mLvMapSearch'");
    target.mLvMapSearch = finder.castView(view, com.solririo.fourthvs.R.id.lv_map_search, "field 'mLvMapSearch'");
  }

  @Override public void unbind(T target) {
    target.mEdMapSearch = null;
    target.mTvCancelMapSearch = null;
    target.mLvMapSearch = null;
  }
}
