/*
 * Looks up the splash screen's pager, indicator and login text by id in the given source and
 * stores each, cast to its field type, into the matching fragment field; unbind sets the same
 * three fields back to null so the fragment no longer holds those views.
 */
package com.solririo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

import custom.view.MySpalshIndicator;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slidePager, "field 'mSlidePager'");
    target.mSlidePager = finder.castView(view, R.id.slidePager, "field 'mSlidePager'");
    view = finder.findRequiredView(source, R.id.splshIndicator, "field 'mSplshIndicator'");
    target.mSplshIndicator = finder.castView(view, R.id.splshIndicator, "field 'mSplshIndicator'");
    // The field named mTvLogin is bound from the tv_test id, and the quoted description names that
    // field in the error raised when the required view is missing.
    view = finder.findRequiredView(source, R.id.tv_test, "field 'mTvLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_test, "field 'mTvLogin'");
  }

  @Override public void unbind(T target) {
    target.mSlidePager = null;
    target.mSplshIndicator = null;
    target.mTvLogin = null;
  }
}
