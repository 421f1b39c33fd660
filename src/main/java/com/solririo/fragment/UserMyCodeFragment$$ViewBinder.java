/*
 * Looks up the back button, the QR code image and the title of a UserMyCodeFragment by resource
 * id, casts each to its field type and stores it on the target; unbind nulls all three. Every
 * lookup is required, so a missing id makes bind fail with the quoted field name.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserMyCodeFragment$$ViewBinder<T extends com.solririo.fragment.UserMyCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.mycode, "field 'mycode'");
    target.mycode = finder.castView(view, R.id.mycode, "field 'mycode'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mycode = null;
    target.tv_title = null;
  }
}
