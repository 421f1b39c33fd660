/*
 * Copies view references from the activity's layout into a RechargeActivity and clears them again.
 * bind looks up each of the eighteen ids through the finder, casts the view to the declared type
 * of the matching field and stores it. unbind sets the same eighteen fields back to null. bind has
 * to run before the activity reads any of these fields, and after unbind every one of them is
 * null.
 */
package com.solririo.fourthvs;

import android.view.View;

import butterknife.ButterKnife;

/**
 * The type bound lets the same binder fill any subclass of RechargeActivity, because it only
 * writes fields declared there.
 */
public class RechargeActivity$$ViewBinder<T extends com.solririo.fourthvs.RechargeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, passed unchanged to every finder call, and the
   * one local view is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent. The quoted field name
    // is the text used in that failure, so a layout lacking any of these ids stops binding at that
    // lookup.
    view = finder.findRequiredView(source, R.id.linear_recharge, "field 'mLinearOther'");
    // castView converts the found view to the field's declared type. A layout element of another
    // class under the same id, such as a non-EditText under ed_recharge, fails here and reports
    // the same field name.
    target.mLinearOther = finder.castView(view, R.id.linear_recharge, "field 'mLinearOther'");
    view = finder.findRequiredView(source, R.id.tv_charge_tip, "field 'mTvChargeTip'");
    target.mTvChargeTip = finder.castView(view, R.id.tv_charge_tip, "field 'mTvChargeTip'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_50, "field 'mTv50'");
    target.mTv50 = finder.castView(view, R.id.tv_50, "field 'mTv50'");
    view = finder.findRequiredView(source, R.id.tv_100, "field 'mTv100'");
    target.mTv100 = finder.castView(view, R.id.tv_100, "field 'mTv100'");
    view = finder.findRequiredView(source, R.id.tv_200, "field 'mTv200'");
    target.mTv200 = finder.castView(view, R.id.tv_200, "field 'mTv200'");
    view = finder.findRequiredView(source, R.id.tv_300, "field 'mTv300'");
    target.mTv300 = finder.castView(view, R.id.tv_300, "field 'mTv300'");
    view = finder.findRequiredView(source, R.id.tv_500, "field 'mTv500'");
    target.mTv500 = finder.castView(view, R.id.tv_500, "field 'mTv500'");
    view = finder.findRequiredView(source, R.id.tv_other, "field 'mTvOther'");
    target.mTvOther = finder.castView(view, R.id.tv_other, "field 'mTvOther'");
    view = finder.findRequiredView(source, R.id.ed_recharge, "field 'mEdRecharge'");
    target.mEdRecharge = finder.castView(view, R.id.ed_recharge, "field 'mEdRecharge'");
    view = finder.findRequiredView(source, R.id.im_mywallet_zfb, "field 'mImMywalletZfb'");
    target.mImMywalletZfb = finder.castView(view, R.id.im_mywallet_zfb, "field 'mImMywalletZfb'");
    view = finder.findRequiredView(source, R.id.linear_wallet_zfb, "field 'mLinearWalletZfb'");
    target.mLinearWalletZfb = finder.castView(view, R.id.linear_wallet_zfb, "field 'mLinearWalletZfb'");
    view = finder.findRequiredView(source, R.id.im_mywallet_wx, "field 'mImMywalletWx'");
    target.mImMywalletWx = finder.castView(view, R.id.im_mywallet_wx, "field 'mImMywalletWx'");
    view = finder.findRequiredView(source, R.id.linear_wallet_wx, "field 'mLinearWalletWx'");
    target.mLinearWalletWx = finder.castView(view, R.id.linear_wallet_wx, "field 'mLinearWalletWx'");
    view = finder.findRequiredView(source, R.id.im_mywallet_yl, "field 'mImMywalletYl'");
    target.mImMywalletYl = finder.castView(view, R.id.im_mywallet_yl, "field 'mImMywalletYl'");
    view = finder.findRequiredView(source, R.id.linear_wallet_yl, "field 'mLinearWalletYl'");
    target.mLinearWalletYl = finder.castView(view, R.id.linear_wallet_yl, "field 'mLinearWalletYl'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge'");
    target.mBtnRecharge = finder.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'");
  }

  /**
   * Only the activity's references are dropped; listeners already set on the views are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.mLinearOther = null;
    target.mTvChargeTip = null;
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTv50 = null;
    target.mTv100 = null;
    target.mTv200 = null;
    target.mTv300 = null;
    target.mTv500 = null;
    target.mTvOther = null;
    target.mEdRecharge = null;
    target.mImMywalletZfb = null;
    target.mLinearWalletZfb = null;
    target.mImMywalletWx = null;
    target.mLinearWalletWx = null;
    target.mImMywalletYl = null;
    target.mLinearWalletYl = null;
    target.mBtnRecharge = null;
  }
}
