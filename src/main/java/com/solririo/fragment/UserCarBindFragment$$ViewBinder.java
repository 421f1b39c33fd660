/*
 * Fills the fifteen view fields of a UserCarBindFragment from an inflated layout and clears them
 * again. bind looks up each id in the source through ButterKnife's Finder and casts the view to
 * the field's declared type, one field at a time. unbind later sets the same fields back to null,
 * so any use of them after that point fails.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

import custom.view.RectInputView;

public class UserCarBindFragment$$ViewBinder<T extends UserCarBindFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required. findRequiredView fails with the quoted field description when
   * the id is absent from the source, and castView fails the same way when the view is not of the
   * field's type, so one missing or mistyped view stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bindcar, "field 'mTvBindcar'");
    target.mTvBindcar = finder.castView(view, R.id.tv_bindcar, "field 'mTvBindcar'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The input view has the layout id passwordInputView1 but is stored in mRectInputView, so a
    // rename in the layout must keep this id.
    view = finder.findRequiredView(source, R.id.passwordInputView1, "field 'mRectInputView'");
    target.mRectInputView = finder.castView(view, R.id.passwordInputView1, "field 'mRectInputView'");
    view = finder.findRequiredView(source, R.id.tv_province_finish, "field 'mTvProvinceFinish'");
    target.mTvProvinceFinish = finder.castView(view, R.id.tv_province_finish, "field 'mTvProvinceFinish'");
    view = finder.findRequiredView(source, R.id.tv_letter_finish, "field 'mTvLetterFinish'");
    target.mTvLetterFinish = finder.castView(view, R.id.tv_letter_finish, "field 'mTvLetterFinish'");
    view = finder.findRequiredView(source, R.id.gridView_zw, "field 'mGridViewZw'");
    target.mGridViewZw = finder.castView(view, R.id.gridView_zw, "field 'mGridViewZw'");
    view = finder.findRequiredView(source, R.id.tv_change_province, "field 'mTvChangeProvince'");
    target.mTvChangeProvince = finder.castView(view, R.id.tv_change_province, "field 'mTvChangeProvince'");
    // Both panel fields are filled here from rely_province and rely_letter, and the fragment later
    // overwrites both with views it looks up under other ids.
    view = finder.findRequiredView(source, R.id.rely_province, "field 'mRelyProvince'");
    target.mRelyProvince = finder.castView(view, R.id.rely_province, "field 'mRelyProvince'");
    view = finder.findRequiredView(source, R.id.gridView_letter_one, "field 'mGridViewLetterOne'");
    target.mGridViewLetterOne = finder.castView(view, R.id.gridView_letter_one, "field 'mGridViewLetterOne'");
    view = finder.findRequiredView(source, R.id.gridView_letter_two, "field 'mGridViewLetterTwo'");
    target.mGridViewLetterTwo = finder.castView(view, R.id.gridView_letter_two, "field 'mGridViewLetterTwo'");
    view = finder.findRequiredView(source, R.id.tv_change_letter, "field 'mTvChangeLetter'");
    target.mTvChangeLetter = finder.castView(view, R.id.tv_change_letter, "field 'mTvChangeLetter'");
    view = finder.findRequiredView(source, R.id.tv_letter_delet, "field 'mTvLetterDelet'");
    target.mTvLetterDelet = finder.castView(view, R.id.tv_letter_delet, "field 'mTvLetterDelet'");
    view = finder.findRequiredView(source, R.id.tv_province_delet, "field 'mTvProvinceDelet'");
    target.mTvProvinceDelet = finder.castView(view, R.id.tv_province_delet, "field 'mTvProvinceDelet'");
    view = finder.findRequiredView(source, R.id.rely_letter, "field 'mRelyLetter'");
    target.mRelyLetter = finder.castView(view, R.id.rely_letter, "field 'mRelyLetter'");
  }

  /**
   * Nulls exactly the fields that bind set, so the fragment no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mTvBindcar = null;
    target.mImBack = null;
    target.mTvTitle = null;
    target.mRectInputView = null;
    target.mTvProvinceFinish = null;
    target.mTvLetterFinish = null;
    target.mGridViewZw = null;
    target.mTvChangeProvince = null;
    target.mRelyProvince = null;
    target.mGridViewLetterOne = null;
    target.mGridViewLetterTwo = null;
    target.mTvChangeLetter = null;
    target.mTvLetterDelet = null;
    target.mTvProvinceDelet = null;
    target.mRelyLetter = null;
  }
}
