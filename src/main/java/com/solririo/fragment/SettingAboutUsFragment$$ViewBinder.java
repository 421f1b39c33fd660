/*
 * Binds the back button and title text of a SettingAboutUsFragment by id, failing with the quoted
 * field name if either view is missing or of the wrong type, and nulls both fields in unbind.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class SettingAboutUsFragment$$ViewBinder<T extends com.solririo.fragment.SettingAboutUsFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * Clears both references so the fragment keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
  }
}
