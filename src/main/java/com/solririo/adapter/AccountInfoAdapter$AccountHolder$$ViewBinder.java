/*
 * Fills an AccountHolder's three text views from a row view. bind looks up each id in source, and
 * findRequiredView fails with the quoted field name in its message if the id is absent. castView
 * then gives the view the field's type before it is assigned. unbind clears the same three fields
 * so the holder no longer keeps the row's views.
 */
package com.solririo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class AccountInfoAdapter$AccountHolder$$ViewBinder<T extends AccountInfoAdapter.AccountHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account_msg, "field 'mTvAccountMsg'");
    target.mTvAccountMsg = finder.castView(view, R.id.tv_account_msg, "field 'mTvAccountMsg'");
    view = finder.findRequiredView(source, R.id.tv_account_time, "field 'mTvAccountTime'");
    target.mTvAccountTime = finder.castView(view, R.id.tv_account_time, "field 'mTvAccountTime'");
    view = finder.findRequiredView(source, R.id.tv_account_money, "field 'mTvAccountMoney'");
    target.mTvAccountMoney =
        finder.castView(view, R.id.tv_account_money, "field 'mTvAccountMoney'");
  }

  /**
   * Must clear exactly the fields that bind sets. A field added to the holder needs a line in both
   * methods.
   */
  @Override public void unbind(T target) {
    target.mTvAccountMsg = null;
    target.mTvAccountTime = null;
    target.mTvAccountMoney = null;
  }
}
