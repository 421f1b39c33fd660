/*
 * Binds the nine view fields of SettingSecurityFragment by id and clears them again. bind looks up
 * each view in source as a required view, casts it and assigns it to the target's field, with the
 * quoted field name labelling error messages. The password-setting views are included, so they
 * must exist in the inflated layout from the start, not only once the fragment shows the panel.
 * unbind nulls all nine fields. SettingSecurityFragment calls it on Back, and its network
 * callbacks test mTvSure for null to tell that the views are gone.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

public class SettingSecurityFragment$$ViewBinder<T extends com.solririo.fragment.SettingSecurityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in source, which the caller supplies. A missing required id stops binding
   * there, so the later fields stay unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_modify_password, "field 'mTvModifyPassword'");
    target.mTvModifyPassword = finder.castView(view, com.solririo.fourthvs.R.id.tv_modify_password, "field 'mTvModifyPassword'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_forget_password, "field 'mTvForgetPassword'");
    target.mTvForgetPassword = finder.castView(view, com.solririo.fourthvs.R.id.tv_forget_password, "field 'mTvForgetPassword'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_passwordtitle, "field 'mTvPasswordtitle'");
    target.mTvPasswordtitle = finder.castView(view, com.solririo.fourthvs.R.id.tv_passwordtitle, "field 'mTvPasswordtitle'");
    // The cast target is the field's own type, RoundInputView, which the fragment uses for the
    // password entry and its text listener.
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.roundInputView, "field 'mRoundInputView'");
    target.mRoundInputView = finder.castView(view, com.solririo.fourthvs.R.id.roundInputView, "field 'mRoundInputView'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, com.solririo.fourthvs.R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_sure, "field 'mTvSure'");
    target.mTvSure = finder.castView(view, com.solririo.fourthvs.R.id.tv_sure, "field 'mTvSure'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.rely_set, "field 'mRelySet'");
    target.mRelySet = finder.castView(view, com.solririo.fourthvs.R.id.rely_set, "field 'mRelySet'");
  }

  /**
   * Every field bound above is reset here, including mTvSure, which the fragment's callbacks
   * check.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvModifyPassword = null;
    target.mTvForgetPassword = null;
    target.mTvPasswordtitle = null;
    target.mRoundInputView = null;
    target.mTvCancel = null;
    target.mTvSure = null;
    target.mRelySet = null;
  }
}
