/*
 * Binds the back button and title text of UserCarManageFragment from the given source by resource
 * id, failing if either view is absent, and clears both fields again on unbind.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserCarManageFragment$$ViewBinder<T extends UserCarManageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Nulling the fields lets the fragment drop its view references.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
  }
}
