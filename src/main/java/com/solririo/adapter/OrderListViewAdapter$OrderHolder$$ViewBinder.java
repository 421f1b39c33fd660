/*
 * Fills the six TextView fields of an order row holder from a row view, and clears them again in
 * unbind. bind looks up each id with findRequiredView and then casts the view to the field's type.
 * findRequiredView fails with the quoted field name when the layout lacks that id.
 * ButterKnife.bind in OrderHolder's constructor reaches this class. unbind sets every field to
 * null so the holder drops its view references.
 */
package com.solririo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class OrderListViewAdapter$OrderHolder$$ViewBinder<T extends com.solririo.adapter.OrderListViewAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_parkSpace, "field 'mTvParkSpace'");
    target.mTvParkSpace = finder.castView(view, R.id.tv_parkSpace, "field 'mTvParkSpace'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'mTvOrderState'");
    target.mTvOrderState = finder.castView(view, R.id.tv_order_state, "field 'mTvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_order_money, "field 'mTvOrderMoney'");
    target.mTvOrderMoney = finder.castView(view, R.id.tv_order_money, "field 'mTvOrderMoney'");
    view = finder.findRequiredView(source, R.id.tv_order_money_point, "field 'mTvOrderMoneyPoint'");
    target.mTvOrderMoneyPoint = finder.castView(view, R.id.tv_order_money_point, "field 'mTvOrderMoneyPoint'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'mTvOrderTime'");
    target.mTvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'mTvOrderTime'");
    // The tv_going id feeds mTvOrderDoing, the row's action text that OrderListViewAdapter makes
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_going, "field 'mTvOrderDoing'");
    target.mTvOrderDoing = finder.castView(view, R.id.tv_going, "field 'mTvOrderDoing'");
  }

  @Override public void unbind(T target) {
    target.mTvParkSpace = null;
    target.mTvOrderState = null;
    target.mTvOrderMoney = null;
    target.mTvOrderMoneyPoint = null;
    target.mTvOrderTime = null;
    target.mTvOrderDoing = null;
  }
}
