/*
 * Binds a BankHolder's one text view. bind finds tv_bank in source, failing with the field name in
 * its message if it is missing, casts it to the field's type and assigns it. unbind sets the field
 * back to null.
 */
package com.solririo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class BankApdater$BankHolder$$ViewBinder<T extends BankApdater.BankHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'mTvBank'");
    target.mTvBank = finder.castView(view, R.id.tv_bank, "field 'mTvBank'");
  }

  @Override public void unbind(T target) {
    target.mTvBank = null;
  }
}
