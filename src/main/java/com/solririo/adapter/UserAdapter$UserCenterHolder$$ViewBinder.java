/*
 * Looks up the four views of a user-center row by id, casts them and stores them in a
 * UserCenterHolder's fields. A missing id fails with the named field. unbind sets every bound
 * field back to null.
 */
package com.solririo.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class UserAdapter$UserCenterHolder$$ViewBinder<T extends UserAdapter.UserCenterHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user_item, "field 'mTvUserItem'");
    target.mTvUserItem = finder.castView(view, R.id.tv_user_item, "field 'mTvUserItem'");
    view = finder.findRequiredView(source, R.id.tv_user_msg_item, "field 'mTvUserMsgItem'");
    target.mTvUserMsgItem = finder.castView(view, R.id.tv_user_msg_item, "field 'mTvUserMsgItem'");
    view = finder.findRequiredView(source, R.id.tv_line_user_top, "field 'mTvLineUserTop'");
    target.mTvLineUserTop = finder.castView(view, R.id.tv_line_user_top, "field 'mTvLineUserTop'");
    view = finder.findRequiredView(source, R.id.tv_line_user_bottom, "field 'mTvLineUserBottom'");
    target.mTvLineUserBottom = finder.castView(view, R.id.tv_line_user_bottom, "field 'mTvLineUserBottom'");
  }

  /**
   * Clearing the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.mTvUserItem = null;
    target.mTvUserMsgItem = null;
    target.mTvLineUserTop = null;
    target.mTvLineUserBottom = null;
  }
}
