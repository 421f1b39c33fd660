/*
 * Binds the seven view fields of UserInviteFragment by id and clears them again. bind fetches each
 * view with findRequiredView and casts it through castView to the field's type. If a view is
 * missing or has the wrong type, it fails with the quoted field name in the message. unbind nulls
 * the same seven fields.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserInviteFragment$$ViewBinder<T extends UserInviteFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.im_share, "field 'mImShare'");
    target.mImShare = finder.castView(view, R.id.im_share, "field 'mImShare'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv2, "field 'mTv2'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'mTv3'");
    target.mTv3 = finder.castView(view, R.id.tv3, "field 'mTv3'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'mTv4'");
    target.mTv4 = finder.castView(view, R.id.tv4, "field 'mTv4'");
  }

  /**
   * Must list exactly the fields that bind sets, or a stale view reference stays on the fragment
   * after the views are released.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mImShare = null;
    target.mTv1 = null;
    target.mTv2 = null;
    target.mTv3 = null;
    target.mTv4 = null;
  }
}
