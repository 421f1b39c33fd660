/*
 * Connects the six view fields of SettingForgetPwdFragment to their layout views and releases them
 * again. bind finds each id in source through the Finder and casts the view to the field's
 * declared type. unbind sets every field back to null so the fragment no longer holds the views.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class SettingForgetPwdFragment$$ViewBinder<T extends SettingForgetPwdFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes a required lookup followed by a cast. The quoted field name labels any
   * failure, such as a missing id or a view of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
    target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
    view = finder.findRequiredView(source, R.id.tv_getSms, "field 'mTvGetSms'");
    target.mTvGetSms = finder.castView(view, R.id.tv_getSms, "field 'mTvGetSms'");
    view = finder.findRequiredView(source, R.id.ed_sms, "field 'mEdSms'");
    target.mEdSms = finder.castView(view, R.id.ed_sms, "field 'mEdSms'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext'");
    target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
  }

  /**
   * Clears exactly the fields assigned in bind and nothing else.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mEdPhone = null;
    target.mTvGetSms = null;
    target.mEdSms = null;
    target.mTvNext = null;
  }
}
