/*
 * Wires the add-credit-card fragment's eighteen view fields to views by id, under ButterKnife's
 * ViewBinder contract. bind looks up each id in the source, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same eighteen fields back to null. The fields
 * are package-private and this class is in the same package, so it assigns them directly.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lee.wheel.widget.WheelView;
import com.solririo.fourthvs.R;

/**
 * Generic over the fragment type, so the same binder also serves a subclass of
 * FastPayAddCreditFragment.
 */
public class FastPayAddCreditFragment$$ViewBinder<T extends FastPayAddCreditFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the source has no view with the id, and its last argument names
   * the field in that error. So a layout missing any of these views fails here rather than later
   * with a null field. castView then converts the view to the field's type. The lookup searches
   * the whole source tree whatever the visibility, so the wheels and the picker's cancel and
   * confirm buttons bind even though the fragment shows their container only on demand.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_cancel, "field 'mTvDateCancel'");
    target.mTvDateCancel = finder.castView(view, R.id.tv_date_cancel, "field 'mTvDateCancel'");
    view = finder.findRequiredView(source, R.id.tv_date_sure, "field 'mTvDateSure'");
    target.mTvDateSure = finder.castView(view, R.id.tv_date_sure, "field 'mTvDateSure'");
    view = finder.findRequiredView(source, R.id.wheel_year, "field 'mWheelYear'");
    target.mWheelYear = finder.castView(view, R.id.wheel_year, "field 'mWheelYear'");
    view = finder.findRequiredView(source, R.id.wheel_month, "field 'mWheelMonth'");
    target.mWheelMonth = finder.castView(view, R.id.wheel_month, "field 'mWheelMonth'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
    view = finder.findRequiredView(source, R.id.ed_cardnum, "field 'mEdCardnum'");
    target.mEdCardnum = finder.castView(view, R.id.ed_cardnum, "field 'mEdCardnum'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'mEdName'");
    target.mEdName = finder.castView(view, R.id.ed_name, "field 'mEdName'");
    view = finder.findRequiredView(source, R.id.ed_id, "field 'mEdId'");
    target.mEdId = finder.castView(view, R.id.ed_id, "field 'mEdId'");
    view = finder.findRequiredView(source, R.id.tv_getdate, "field 'mTvGetdate'");
    target.mTvGetdate = finder.castView(view, R.id.tv_getdate, "field 'mTvGetdate'");
    view = finder.findRequiredView(source, R.id.ed_cvv, "field 'mEdCvv'");
    target.mEdCvv = finder.castView(view, R.id.ed_cvv, "field 'mEdCvv'");
    view = finder.findRequiredView(source, R.id.ed_phonenum, "field 'mEdPhonenum'");
    target.mEdPhonenum = finder.castView(view, R.id.ed_phonenum, "field 'mEdPhonenum'");
    view = finder.findRequiredView(source, R.id.tv_getsms, "field 'mTvGetsms'");
    target.mTvGetsms = finder.castView(view, R.id.tv_getsms, "field 'mTvGetsms'");
    view = finder.findRequiredView(source, R.id.ed_sms, "field 'mEdSms'");
    target.mEdSms = finder.castView(view, R.id.ed_sms, "field 'mEdSms'");
    view = finder.findRequiredView(source, R.id.tv_bindcredit, "field 'mTvBindcredit'");
    target.mTvBindcredit = finder.castView(view, R.id.tv_bindcredit, "field 'mTvBindcredit'");
    view = finder.findRequiredView(source, R.id.tv_addcresdit_tip, "field 'mTvAddcresditTip'");
    target.mTvAddcresditTip = finder.castView(view, R.id.tv_addcresdit_tip, "field 'mTvAddcresditTip'");
    view = finder.findRequiredView(source, R.id.tv_addCredit_arguement, "field 'mTvAddCreditArguement'");
    target.mTvAddCreditArguement = finder.castView(view, R.id.tv_addCredit_arguement, "field 'mTvAddCreditArguement'");
  }

  /**
   * Drops every reference that bind set, so the views can be released with the layout. The
   * fragment must not use these fields again until the next bind, since each one is now null.
   */
  @Override public void unbind(T target) {
    target.mTvDateCancel = null;
    target.mTvDateSure = null;
    target.mWheelYear = null;
    target.mWheelMonth = null;
    target.mImBack = null;
    target.mTvTitle = null;
    target.mTvBank = null;
    target.mEdCardnum = null;
    target.mEdName = null;
    target.mEdId = null;
    target.mTvGetdate = null;
    target.mEdCvv = null;
    target.mEdPhonenum = null;
    target.mTvGetsms = null;
    target.mEdSms = null;
    target.mTvBindcredit = null;
    target.mTvAddcresditTip = null;
    target.mTvAddCreditArguement = null;
  }
}
