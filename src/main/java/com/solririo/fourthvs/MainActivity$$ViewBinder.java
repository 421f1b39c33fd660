/*
 * Binds the view fields of a MainActivity to views found by layout id, and releases them again.
 * bind looks up each id in the given source through the Finder, then casts the view to the field's
 * declared type and stores it on the target. unbind sets the same seventeen fields back to null.
 * bind has to run before the activity reads any of these fields. Once unbind has run, every one of
 * them is null again.
 */
package com.solririo.fourthvs;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.solririo.fourthvs.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field follows the same two steps: findRequiredView looks the id up in source, then
   * castView converts the result to the field's type. The quoted field name travels with both
   * calls so that a failed lookup or cast can name the field it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageButton_usercenter, "field 'mImageButtonUsercenter'");
    target.mImageButtonUsercenter = finder.castView(view, R.id.imageButton_usercenter, "field 'mImageButtonUsercenter'");
    view = finder.findRequiredView(source, R.id.imageButton_msg, "field 'mImageButtonMsg'");
    target.mImageButtonMsg = finder.castView(view, R.id.imageButton_msg, "field 'mImageButtonMsg'");
    view = finder.findRequiredView(source, R.id.im_user, "field 'mImUser'");
    target.mImUser = finder.castView(view, R.id.im_user, "field 'mImUser'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tv_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'mLl1'");
    target.mLl1 = finder.castView(view, R.id.ll1, "field 'mLl1'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.start_drawer, "field 'mStartDrawer'");
    target.mStartDrawer = finder.castView(view, R.id.start_drawer, "field 'mStartDrawer'");
    view = finder.findRequiredView(source, R.id.dl, "field 'mDl'");
    target.mDl = finder.castView(view, R.id.dl, "field 'mDl'");
    // These three fields are declared as plain View, so the found view is stored as it is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.ll_wallet, "field 'mll_wallet'");
    target.mll_wallet = view;
    view = finder.findRequiredView(source, R.id.ll_conpous, "field 'mll_conpous'");
    target.mll_conpous = view;
    view = finder.findRequiredView(source, R.id.ll_parkspace, "field 'mll_parkspace'");
    target.mll_parkspace = view;
    view = finder.findRequiredView(source, R.id.tv_main_wallet, "field 'mTvMainWallet'");
    target.mTvMainWallet = finder.castView(view, R.id.tv_main_wallet, "field 'mTvMainWallet'");
    view = finder.findRequiredView(source, R.id.tv_main_conpous, "field 'mTvMainConpous'");
    target.mTvMainConpous = finder.castView(view, R.id.tv_main_conpous, "field 'mTvMainConpous'");
    view = finder.findRequiredView(source, R.id.tv_main_spacenum, "field 'mTvMainSpaceNum'");
    target.mTvMainSpaceNum = finder.castView(view, R.id.tv_main_spacenum, "field 'mTvMainSpaceNum'");
    view = finder.findRequiredView(source, R.id.vg_banner, "field 'mRollViewPager'");
    target.mRollViewPager = finder.castView(view, R.id.vg_banner, "field 'mRollViewPager'");
    view = finder.findRequiredView(source, R.id.layout_SwipyRefreshLayout, "field 'mLayoutSwipyRefreshLayout'");
    target.mLayoutSwipyRefreshLayout = finder.castView(view, R.id.layout_SwipyRefreshLayout, "field 'mLayoutSwipyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_main_cityName, "field 'cityNameText'");
    target.cityNameText = finder.castView(view, R.id.tv_main_cityName, "field 'cityNameText'");
  }

  /**
   * Clears the same seventeen fields that bind fills, so that the target no longer holds the old
   * view tree after this call.
   */
  @Override public void unbind(T target) {
    target.mImageButtonUsercenter = null;
    target.mImageButtonMsg = null;
    target.mImUser = null;
    target.mTvUser = null;
    target.mLl1 = null;
    target.mLv = null;
    target.mStartDrawer = null;
    target.mDl = null;
    target.mll_wallet = null;
    target.mll_conpous = null;
    target.mll_parkspace = null;
    target.mTvMainWallet = null;
    target.mTvMainConpous = null;
    target.mTvMainSpaceNum = null;
    target.mRollViewPager = null;
    target.mLayoutSwipyRefreshLayout = null;
    target.cityNameText = null;
  }
}
