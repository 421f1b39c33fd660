/*
 * Finds the back button, title, code input and submit text of the ticket exchange screen by id,
 * casts each to its field type and assigns it to the fragment; unbind clears all four fields to
 * null.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class TicketExchangeFragment$$ViewBinder<T extends TicketExchangeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The input and submit text are the two views the fragment's text listener and click handler
    // work together on.
    view = finder.findRequiredView(source, R.id.ed_exchange, "field 'mEdExchange'");
    target.mEdExchange = finder.castView(view, R.id.ed_exchange, "field 'mEdExchange'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'mTvExchange'");
    target.mTvExchange = finder.castView(view, R.id.tv_exchange, "field 'mTvExchange'");
  }

  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mEdExchange = null;
    target.mTvExchange = null;
  }
}
