/*
 * Binds the seven views of a UserOrderFragment: back button, title, the two tab labels, their two
 * underline views and the ViewPager holding the order pages. Every lookup is required, so a layout
 * missing any id makes bind fail with the quoted field name. unbind nulls all seven fields.
 */
package com.solririo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserOrderFragment$$ViewBinder<T extends com.solririo.fragment.UserOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_uncharge, "field 'mTvUncharge'");
    target.mTvUncharge = finder.castView(view, R.id.tv_uncharge, "field 'mTvUncharge'");
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'mTvFinished'");
    target.mTvFinished = finder.castView(view, R.id.tv_finished, "field 'mTvFinished'");
    view = finder.findRequiredView(source, R.id.line_uncharge, "field 'mLineUncharge'");
    // No castView here because mLineUncharge and mLineFinished are declared as plain View.
    target.mLineUncharge = view;
    view = finder.findRequiredView(source, R.id.line_finished, "field 'mLineFinished'");
    target.mLineFinished = view;
    view = finder.findRequiredView(source, R.id.vg_order, "field 'mVgOrder'");
    target.mVgOrder = finder.castView(view, R.id.vg_order, "field 'mVgOrder'");
  }

  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvUncharge = null;
    target.mTvFinished = null;
    target.mLineUncharge = null;
    target.mLineFinished = null;
    target.mVgOrder = null;
  }
}
