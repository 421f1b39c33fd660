/*
 * Looks up the back button, both title texts, the charge list and the empty-list text of
 * UserChargeFragment by resource id, casts each into its field, and sets all five back to null on
 * unbind.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserChargeFragment$$ViewBinder<T extends UserChargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than leaving
   * a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_second, "field 'mTvTitleSecond'");
    target.mTvTitleSecond = finder.castView(view, R.id.tv_title_second, "field 'mTvTitleSecond'");
    view = finder.findRequiredView(source, R.id.lv_charge, "field 'mLvCharge'");
    target.mLvCharge = finder.castView(view, R.id.lv_charge, "field 'mLvCharge'");
    view = finder.findRequiredView(source, R.id.tv_accountlist_non, "field 'mTvAccountNon'");
    target.mTvAccountNon = finder.castView(view, R.id.tv_accountlist_non, "field 'mTvAccountNon'");
  }

  /**
   * Clears the same five fields that bind set, so the fragment holds no stale view references.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvTitleSecond = null;
    target.mLvCharge = null;
    target.mTvAccountNon = null;
  }
}
