/*
 * Attaches the views of the user-info screen to the fields of a UserInfoActivity and later
 * releases them. bind looks each view up by resource id inside source, one required lookup per
 * field, and casts it to that field's declared type. unbind sets the same twenty fields back to
 * null. Binding has to happen after the layout holding these ids is in place. Any of these fields
 * read after unbind yields null.
 */
package com.solririo.fourthvs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lee.wheel.widget.WheelView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound T lets the binder assign the package-visible fields of UserInfoActivity, or of a
 * subclass, directly.
 */
public class UserInfoActivity$$ViewBinder<T extends com.solririo.fourthvs.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view, then casts it. A layout lacking the id fails at the
   * find, with a message naming the field. The cast's target type is inferred from the field being
   * assigned, so a view of the wrong class also fails here, at bind time, rather than on first
   * use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date_cancel, "field 'mTvDateCancel'");
    target.mTvDateCancel = finder.castView(view, R.id.tv_date_cancel, "field 'mTvDateCancel'");
    view = finder.findRequiredView(source, R.id.tv_date_sure, "field 'mTvDateSure'");
    target.mTvDateSure = finder.castView(view, R.id.tv_date_sure, "field 'mTvDateSure'");
    // The three wheels are bound eagerly, even though the activity only configures them the first
    // time the birthday picker is opened.
    view = finder.findRequiredView(source, R.id.wheel_year, "field 'mWheelYear'");
    target.mWheelYear = finder.castView(view, R.id.wheel_year, "field 'mWheelYear'");
    view = finder.findRequiredView(source, R.id.wheel_month, "field 'mWheelMonth'");
    target.mWheelMonth = finder.castView(view, R.id.wheel_month, "field 'mWheelMonth'");
    view = finder.findRequiredView(source, R.id.wheel_day, "field 'mWheelDay'");
    target.mWheelDay = finder.castView(view, R.id.wheel_day, "field 'mWheelDay'");
    view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'mTvUserNick'");
    target.mTvUserNick = finder.castView(view, R.id.tv_user_nick, "field 'mTvUserNick'");
    view = finder.findRequiredView(source, R.id.tv_user_sex, "field 'mTvUserSex'");
    target.mTvUserSex = finder.castView(view, R.id.tv_user_sex, "field 'mTvUserSex'");
    view = finder.findRequiredView(source, R.id.tv_user_birth, "field 'mTvUserBirth'");
    target.mTvUserBirth = finder.castView(view, R.id.tv_user_birth, "field 'mTvUserBirth'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.im_photo, "field 'mImPhoto'");
    target.mImPhoto = finder.castView(view, R.id.im_photo, "field 'mImPhoto'");
    view = finder.findRequiredView(source, R.id.linear_photo, "field 'mLinearPhoto'");
    target.mLinearPhoto = finder.castView(view, R.id.linear_photo, "field 'mLinearPhoto'");
    view = finder.findRequiredView(source, R.id.linear_nick, "field 'mLinearNick'");
    target.mLinearNick = finder.castView(view, R.id.linear_nick, "field 'mLinearNick'");
    view = finder.findRequiredView(source, R.id.linear_sex, "field 'mLinearSex'");
    target.mLinearSex = finder.castView(view, R.id.linear_sex, "field 'mLinearSex'");
    view = finder.findRequiredView(source, R.id.linear_birthday, "field 'mLinearBirthday'");
    target.mLinearBirthday = finder.castView(view, R.id.linear_birthday, "field 'mLinearBirthday'");
    // These three option rows and their container form the photo-source chooser. Its dimmed
    // backdrop is not listed here; the activity looks it up separately.
    view = finder.findRequiredView(source, R.id.tv_select_dialog_one, "field 'mTvSelectDialogOne'");
    target.mTvSelectDialogOne = finder.castView(view, R.id.tv_select_dialog_one, "field 'mTvSelectDialogOne'");
    view = finder.findRequiredView(source, R.id.tv_select_dialog_two, "field 'mTvSelectDialogTwo'");
    target.mTvSelectDialogTwo = finder.castView(view, R.id.tv_select_dialog_two, "field 'mTvSelectDialogTwo'");
    view = finder.findRequiredView(source, R.id.tv_select_dialog_three, "field 'mTvSelectDialogThree'");
    target.mTvSelectDialogThree = finder.castView(view, R.id.tv_select_dialog_three, "field 'mTvSelectDialogThree'");
    view = finder.findRequiredView(source, R.id.layout_select_dialog_content, "field 'mLayoutSelectDialogContent'");
    target.mLayoutSelectDialogContent = finder.castView(view, R.id.layout_select_dialog_content, "field 'mLayoutSelectDialogContent'");
  }

  /**
   * Clears exactly the fields set in bind, so the activity stops holding these view references.
   * Any other view fields of the activity are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTvDateCancel = null;
    target.mTvDateSure = null;
    target.mWheelYear = null;
    target.mWheelMonth = null;
    target.mWheelDay = null;
    target.mTvUserNick = null;
    target.mTvUserSex = null;
    target.mTvUserBirth = null;
    target.mTvUserPhone = null;
    target.mImBack = null;
    target.mTvTitle = null;
    target.mImPhoto = null;
    target.mLinearPhoto = null;
    target.mLinearNick = null;
    target.mLinearSex = null;
    target.mLinearBirthday = null;
    target.mTvSelectDialogOne = null;
    target.mTvSelectDialogTwo = null;
    target.mTvSelectDialogThree = null;
    target.mLayoutSelectDialogContent = null;
  }
}
