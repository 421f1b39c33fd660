/*
 * Fills the eight view fields of a MsgHolder from the bound source by id, and sets each one back
 * to null on unbind.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class MessageAdapter$MsgHolder$$ViewBinder<T extends MessageAdapter.MsgHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mLineMargin and mLineAll are cast to TextView, the type MsgHolder declares for them, so the
    // line_margin and line_all views must be TextViews or the cast fails.
    view = finder.findRequiredView(source, R.id.line_margin, "field 'mLineMargin'");
    target.mLineMargin = finder.castView(view, R.id.line_margin, "field 'mLineMargin'");
    view = finder.findRequiredView(source, R.id.line_all, "field 'mLineAll'");
    target.mLineAll = finder.castView(view, R.id.line_all, "field 'mLineAll'");
    // The remaining lookups are required too: if any of tv_msg_time through tv_msg_orderid is
    // missing from the source, binding throws with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tv_msg_time, "field 'mTvMsgTime'");
    target.mTvMsgTime = finder.castView(view, R.id.tv_msg_time, "field 'mTvMsgTime'");
    view = finder.findRequiredView(source, R.id.tv_msg_address, "field 'mTvMsgAddress'");
    target.mTvMsgAddress = finder.castView(view, R.id.tv_msg_address, "field 'mTvMsgAddress'");
    view = finder.findRequiredView(source, R.id.tv_msg_money, "field 'mTvMsgMoney'");
    target.mTvMsgMoney = finder.castView(view, R.id.tv_msg_money, "field 'mTvMsgMoney'");
    view = finder.findRequiredView(source, R.id.tv_msg_name, "field 'mTvMsgName'");
    target.mTvMsgName = finder.castView(view, R.id.tv_msg_name, "field 'mTvMsgName'");
    view = finder.findRequiredView(source, R.id.tv_msg_method, "field 'mTvMsgMethod'");
    target.mTvMsgMethod = finder.castView(view, R.id.tv_msg_method, "field 'mTvMsgMethod'");
    view = finder.findRequiredView(source, R.id.tv_msg_orderid, "field 'mTvMsgOrderid'");
    target.mTvMsgOrderid = finder.castView(view, R.id.tv_msg_orderid, "field 'mTvMsgOrderid'");
  }

  /**
   * Nulling every field means the holder keeps no reference to any view after unbind.
   */
  @Override public void unbind(T target) {
    target.mLineMargin = null;
    target.mLineAll = null;
    target.mTvMsgTime = null;
    target.mTvMsgAddress = null;
    target.mTvMsgMoney = null;
    target.mTvMsgName = null;
    target.mTvMsgMethod = null;
    target.mTvMsgOrderid = null;
  }
}
