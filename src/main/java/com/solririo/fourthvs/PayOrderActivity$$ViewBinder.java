/*
 * Binds the views of PayOrderActivity for ButterKnife. bind looks up each of 22 layout ids in
 * source, casts the view and stores it in the matching field of the target; unbind sets the same
 * 22 fields back to null. Each field is package-private in PayOrderActivity, which is why this
 * binder sits in the same package. The quoted "field '...'" strings name the field and are passed
 * to the finder with every lookup and cast.
 */
package com.solririo.fourthvs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.view.RoundInputView;

/**
 * The type bound T lets the binder serve PayOrderActivity and any subclass of it, so a subclass
 * still gets these fields filled.
 */
public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView reports an error if an id is absent from source, and castView reports one if
   * the view cannot be cast to the field's type. The layout must therefore contain every one of
   * these ids with a compatible view class; for example, linear_wallet must be a RelativeLayout,
   * because mLinearWallet is declared as one.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the single local view: find by id, then cast into the field.
    // Adding a bound view means adding one such pair here and one null assignment in unbind.
    view = finder.findRequiredView(source, R.id.roundInputView, "field 'mRoundInputView'");
    target.mRoundInputView = finder.castView(view, R.id.roundInputView, "field 'mRoundInputView'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = finder.castView(view, R.id.tv_cancel, "field 'mTvCancel'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvPasswordSure'");
    target.mTvPasswordSure = finder.castView(view, R.id.tv_sure, "field 'mTvPasswordSure'");
    view = finder.findRequiredView(source, R.id.tv_setfinish, "field 'mTvSetfinish'");
    target.mTvSetfinish = finder.castView(view, R.id.tv_setfinish, "field 'mTvSetfinish'");
    view = finder.findRequiredView(source, R.id.rely_setfinish, "field 'mRelySetfinish'");
    target.mRelySetfinish = finder.castView(view, R.id.rely_setfinish, "field 'mRelySetfinish'");
    view = finder.findRequiredView(source, R.id.tv_passwordtitle, "field 'mTvPasswordtitle'");
    target.mTvPasswordtitle = finder.castView(view, R.id.tv_passwordtitle, "field 'mTvPasswordtitle'");
    view = finder.findRequiredView(source, R.id.rely_set, "field 'mRelySet'");
    target.mRelySet = finder.castView(view, R.id.rely_set, "field 'mRelySet'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.im_wallet, "field 'mImWallet'");
    target.mImWallet = finder.castView(view, R.id.im_wallet, "field 'mImWallet'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'mTvBalance'");
    target.mTvBalance = finder.castView(view, R.id.tv_balance, "field 'mTvBalance'");
    view = finder.findRequiredView(source, R.id.linear_wallet, "field 'mLinearWallet'");
    target.mLinearWallet = finder.castView(view, R.id.linear_wallet, "field 'mLinearWallet'");
    view = finder.findRequiredView(source, R.id.im_zfb, "field 'mImZfb'");
    target.mImZfb = finder.castView(view, R.id.im_zfb, "field 'mImZfb'");
    view = finder.findRequiredView(source, R.id.linear_zfb, "field 'mLinearZfb'");
    target.mLinearZfb = finder.castView(view, R.id.linear_zfb, "field 'mLinearZfb'");
    view = finder.findRequiredView(source, R.id.im_wx, "field 'mImWx'");
    target.mImWx = finder.castView(view, R.id.im_wx, "field 'mImWx'");
    view = finder.findRequiredView(source, R.id.linear_wx, "field 'mLinearWx'");
    target.mLinearWx = finder.castView(view, R.id.linear_wx, "field 'mLinearWx'");
    view = finder.findRequiredView(source, R.id.im_yl, "field 'mImYl'");
    target.mImYl = finder.castView(view, R.id.im_yl, "field 'mImYl'");
    view = finder.findRequiredView(source, R.id.linear_yl, "field 'mLinearYl'");
    target.mLinearYl = finder.castView(view, R.id.linear_yl, "field 'mLinearYl'");
    // The btn_sure id fills mTvPay, while the separate tv_sure id above fills mTvPasswordSure. The
    // two ids differ, and the activity's click switch depends on that.
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'mTvPay'");
    target.mTvPay = finder.castView(view, R.id.btn_sure, "field 'mTvPay'");
    view = finder.findRequiredView(source, R.id.tv_recharge_cancel, "field 'mTvRechargeCancel'");
    target.mTvRechargeCancel = finder.castView(view, R.id.tv_recharge_cancel, "field 'mTvRechargeCancel'");
    view = finder.findRequiredView(source, R.id.tv_recharg_sure, "field 'mTvRechargSure'");
    target.mTvRechargSure = finder.castView(view, R.id.tv_recharg_sure, "field 'mTvRechargSure'");
    view = finder.findRequiredView(source, R.id.layout_charge_warming, "field 'mLayoutChargeWarming'");
    target.mLayoutChargeWarming = finder.castView(view, R.id.layout_charge_warming, "field 'mLayoutChargeWarming'");
  }

  /**
   * Clears every field that bind set, so the target no longer refers to its views. Listeners that
   * the activity attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mRoundInputView = null;
    target.mTvCancel = null;
    target.mTvPasswordSure = null;
    target.mTvSetfinish = null;
    target.mRelySetfinish = null;
    target.mTvPasswordtitle = null;
    target.mRelySet = null;
    target.mImBack = null;
    target.mTvTitle = null;
    target.mImWallet = null;
    target.mTvBalance = null;
    target.mLinearWallet = null;
    target.mImZfb = null;
    target.mLinearZfb = null;
    target.mImWx = null;
    target.mLinearWx = null;
    target.mImYl = null;
    target.mLinearYl = null;
    target.mTvPay = null;
    target.mTvRechargeCancel = null;
    target.mTvRechargSure = null;
    target.mLayoutChargeWarming = null;
  }
}
