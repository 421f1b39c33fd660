/*
 * Binds the eight TextView fields of the order-detail fragment to views in its layout, then clears
 * them. Each field uses the same find-then-cast pattern, and bind and unbind must list the same
 * fields.
 */
package com.solririo.fourthvs.forshow;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class FSOrderInfoFragment$$ViewBinder<T extends FSOrderInfoFragment>
    implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name. A view of another type
   * makes castView fail, so every id here must belong to a TextView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_info_orderno, "field 'mTvInfoOrderno'");
    target.mTvInfoOrderno = (TextView) finder.castView(view, R.id.tv_info_orderno, "field 'mTvInfoOrderno'");
    view = (View) finder.findRequiredView(source, R.id.tv_info_ordertime, "field 'mTvInfoOrdertime'");
    target.mTvInfoOrdertime = (TextView) finder.castView(view, R.id.tv_info_ordertime, "field 'mTvInfoOrdertime'");
    view = (View) finder.findRequiredView(source, R.id.tv_info_ordermethod, "field 'mTvInfoOrdermethod'");
    target.mTvInfoOrdermethod = (TextView) finder.castView(view, R.id.tv_info_ordermethod, "field 'mTvInfoOrdermethod'");
    view = (View) finder.findRequiredView(source, R.id.tv_lock_down, "field 'mTvLockDown'");
    target.mTvLockDown = (TextView) finder.castView(view, R.id.tv_lock_down, "field 'mTvLockDown'");
    view = (View) finder.findRequiredView(source, R.id.tv_lock_up, "field 'mTvLockUp'");
    target.mTvLockUp = (TextView) finder.castView(view, R.id.tv_lock_up, "field 'mTvLockUp'");
    view = (View) finder.findRequiredView(source, R.id.tv_order_forshow, "field 'mTvOrderForShow'");
    target.mTvOrderForShow = (TextView) finder.castView(view, R.id.tv_order_forshow, "field 'mTvOrderForShow'");
    view = (View) finder.findRequiredView(source, R.id.tv_lock_state, "field 'mTvLockState'");
    target.mTvLockState = (TextView) finder.castView(view, R.id.tv_lock_state, "field 'mTvLockState'");
  }

  /**
   * Drops all eight view references so the fragment no longer holds the old layout's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvInfoOrderno = null;
    target.mTvInfoOrdertime = null;
    target.mTvInfoOrdermethod = null;
    target.mTvLockDown = null;
    target.mTvLockUp = null;
    target.mTvOrderForShow = null;
    target.mTvLockState = null;
  }
}
