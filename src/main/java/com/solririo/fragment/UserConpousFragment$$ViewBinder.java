/*
 * Wires the ten view fields of a UserConpousFragment to the views with matching ids when
 * ButterKnife binds it, and clears them again on unbind. Each lookup is a required one, so bind
 * can only succeed once the layout holding all ten ids exists. unbind drops every reference that
 * bind set.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserConpousFragment$$ViewBinder<T extends UserConpousFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source through finder, failing with the quoted field name if the view
   * is absent, and then cast to the field's declared type. The single local view is reused for
   * every pair, so no pair depends on another.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // The im_right view goes into mImScan, which the fragment uses as its scan button.
    view = finder.findRequiredView(source, R.id.im_right, "field 'mImScan'");
    target.mImScan = finder.castView(view, R.id.im_right, "field 'mImScan'");
    view = finder.findRequiredView(source, R.id.tv_instruction, "field 'mTvInstruction'");
    target.mTvInstruction = finder.castView(view, R.id.tv_instruction, "field 'mTvInstruction'");
    view = finder.findRequiredView(source, R.id.lv_ticket, "field 'mLv_ticket'");
    target.mLv_ticket = finder.castView(view, R.id.lv_ticket, "field 'mLv_ticket'");
    view = finder.findRequiredView(source, R.id.tv_getTicket, "field 'mTvGetTicket'");
    target.mTvGetTicket = finder.castView(view, R.id.tv_getTicket, "field 'mTvGetTicket'");
    view = finder.findRequiredView(source, R.id.linear_no_ticket, "field 'mLinearNoTicket'");
    target.mLinearNoTicket = finder.castView(view, R.id.linear_no_ticket, "field 'mLinearNoTicket'");
    view = finder.findRequiredView(source, R.id.tv_know, "field 'mTvKnow'");
    target.mTvKnow = finder.castView(view, R.id.tv_know, "field 'mTvKnow'");
    view = finder.findRequiredView(source, R.id.layout_use_role, "field 'mLayoutUseRole'");
    target.mLayoutUseRole = finder.castView(view, R.id.layout_use_role, "field 'mLayoutUseRole'");
    view = finder.findRequiredView(source, R.id.tv_ticket_exchange, "field 'mTvTicketExchange'");
    target.mTvTicketExchange = finder.castView(view, R.id.tv_ticket_exchange, "field 'mTvTicketExchange'");
  }

  /**
   * Nulls the same ten fields that bind sets, so a field added to bind has to be added here as
   * well.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mImScan = null;
    target.mTvInstruction = null;
    target.mLv_ticket = null;
    target.mTvGetTicket = null;
    target.mLinearNoTicket = null;
    target.mTvKnow = null;
    target.mLayoutUseRole = null;
    target.mTvTicketExchange = null;
  }
}
