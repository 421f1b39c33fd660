/*
 * Connects the five view fields of SettingModifyPwdFragment to their layout views by id, and
 * unbind clears them. Each required lookup is cast to the field's declared type, so mEdPassword
 * receives a RoundInputView. The quoted field name labels any lookup or cast failure.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class SettingModifyPwdFragment$$ViewBinder<T extends SettingModifyPwdFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_modify_title, "field 'mTvModifyTitle'");
    target.mTvModifyTitle = finder.castView(view, R.id.tv_modify_title, "field 'mTvModifyTitle'");
    view = finder.findRequiredView(source, R.id.tv_modify_finish, "field 'mTvModifyFinish'");
    target.mTvModifyFinish = finder.castView(view, R.id.tv_modify_finish, "field 'mTvModifyFinish'");
    view = finder.findRequiredView(source, R.id.ed_password, "field 'mEdPassword'");
    target.mEdPassword = finder.castView(view, R.id.ed_password, "field 'mEdPassword'");
  }

  /**
   * Nulls exactly the five fields assigned in bind.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvModifyTitle = null;
    target.mTvModifyFinish = null;
    target.mEdPassword = null;
  }
}
