/*
 * Binds the four feedback-form views of a SettingFeedBackFragment: back button, title, the
 * right-hand text used as the submit action, and the input box. Each id is looked up with
 * findRequiredView and cast to its field's type, so a missing id or wrong view type fails at bind
 * time with the quoted field name.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class SettingFeedBackFragment$$ViewBinder<T extends com.solririo.fragment.SettingFeedBackFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, com.solririo.fourthvs.R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.ed_feedBack, "field 'mEdFeedBack'");
    target.mEdFeedBack = finder.castView(view, com.solririo.fourthvs.R.id.ed_feedBack, "field 'mEdFeedBack'");
  }

  /**
   * Nulls the four fields bind set, leaving no view references in the fragment.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdFeedBack = null;
  }
}
