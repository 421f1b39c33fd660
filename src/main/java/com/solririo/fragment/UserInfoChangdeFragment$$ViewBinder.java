/*
 * Binds the ten view fields of UserInfoChangdeFragment to views in a layout, and clears them
 * again. bind looks up each id with findRequiredView and casts the result through castView to the
 * field's declared type. The quoted field name labels the error if a lookup or cast fails. unbind
 * sets every bound field back to null, so it must list the same fields as bind.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserInfoChangdeFragment$$ViewBinder<T extends UserInfoChangdeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, so a layout
    // missing any of these views fails here instead of at first use.
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.im_check_man, "field 'mImCheckMan'");
    target.mImCheckMan = finder.castView(view, R.id.im_check_man, "field 'mImCheckMan'");
    view = finder.findRequiredView(source, R.id.rely_man, "field 'mRelyMan'");
    target.mRelyMan = finder.castView(view, R.id.rely_man, "field 'mRelyMan'");
    view = finder.findRequiredView(source, R.id.im_check_female, "field 'mImCheckFemale'");
    target.mImCheckFemale = finder.castView(view, R.id.im_check_female, "field 'mImCheckFemale'");
    view = finder.findRequiredView(source, R.id.rely_female, "field 'mRelyFemale'");
    target.mRelyFemale = finder.castView(view, R.id.rely_female, "field 'mRelyFemale'");
    view = finder.findRequiredView(source, R.id.linear_sex, "field 'mLinearSex'");
    target.mLinearSex = finder.castView(view, R.id.linear_sex, "field 'mLinearSex'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mEdName = finder.castView(view, R.id.ed_name, "field 'mEdName'");
    view = finder.findRequiredView(source, R.id.frm_ed, "field 'mFrmEd'");
    target.mFrmEd = finder.castView(view, R.id.frm_ed, "field 'mFrmEd'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree; code that touches
    // them after unbind gets a NullPointerException.
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mImCheckMan = null;
    target.mRelyMan = null;
    target.mImCheckFemale = null;
    target.mRelyFemale = null;
    target.mLinearSex = null;
    target.mEdName = null;
    target.mFrmEd = null;
  }
}
