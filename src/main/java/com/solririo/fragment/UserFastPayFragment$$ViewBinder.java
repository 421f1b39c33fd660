/*
 * Binds the five view fields of UserFastPayFragment to their layout ids when ButterKnife binds the
 * fragment, and nulls them on unbind. Each id is a required lookup, so a layout missing any of
 * them fails at bind time with that field's name in the message. unbind must list the same five
 * fields as bind.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserFastPayFragment$$ViewBinder<T extends UserFastPayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is found in source and cast to its field's type before it is assigned.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.linear_pay_zfb, "field 'mLinearPayZfb'");
    target.mLinearPayZfb = finder.castView(view, R.id.linear_pay_zfb, "field 'mLinearPayZfb'");
    view = finder.findRequiredView(source, R.id.linear_addcredit, "field 'mLinearAddcredit'");
    target.mLinearAddcredit = finder.castView(view, R.id.linear_addcredit, "field 'mLinearAddcredit'");
    view = finder.findRequiredView(source, R.id.tv_isBind, "field 'mTvIsBind'");
    target.mTvIsBind = finder.castView(view, R.id.tv_isBind, "field 'mTvIsBind'");
  }

  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mLinearPayZfb = null;
    target.mLinearAddcredit = null;
    target.mTvIsBind = null;
  }
}
