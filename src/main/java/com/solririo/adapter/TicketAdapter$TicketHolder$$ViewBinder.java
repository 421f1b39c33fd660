/*
 * Finds the coupon amount and validity TextViews in the row view by id and stores them in a
 * TicketHolder. ButterKnife's required lookup reports the field name if a view is missing, and
 * unbind clears both fields.
 */
package com.solririo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class TicketAdapter$TicketHolder$$ViewBinder<T extends TicketAdapter.TicketHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_ticket_money, "field 'mTvTicketMoney'");
    target.mTvTicketMoney = finder.castView(view, R.id.tv_ticket_money, "field 'mTvTicketMoney'");
    view = finder.findRequiredView(source, R.id.tv_ticket_time, "field 'mTvTicketTime'");
    target.mTvTicketTime = finder.castView(view, R.id.tv_ticket_time, "field 'mTvTicketTime'");
  }

  @Override public void unbind(T target) {
    target.mTvTicketMoney = null;
    target.mTvTicketTime = null;
  }
}
