/*
 * Looks up the back button, right-hand text and title of a UserRentRecordFragment by resource id,
 * casts each to its field type and stores it on the target; unbind nulls the same three fields.
 * Every lookup is required, so a missing id makes bind fail with the quoted field name.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserRentRecordFragment$$ViewBinder<T extends com.solririo.fragment.UserRentRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.mImBack = null;
    target.tv_right = null;
    target.tv_title = null;
  }
}
