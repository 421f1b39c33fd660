/*
 * Binds the six message-center views of a MessageCenterFragment from their layout ids and releases
 * them in unbind. Each lookup goes through findRequiredView, which fails naming the quoted field
 * if the id is absent. All but one are then cast to the declared field type.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.midaVik.view.SwipyRefreshLayout;
import com.solririo.fourthvs.R;

public class MessageCenterFragment$$ViewBinder<T extends com.solririo.fragment.MessageCenterFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    target.mImBack = finder.castView(view, com.solririo.fourthvs.R.id.im_back, "field 'mImBack'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, com.solririo.fourthvs.R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.lv_msg, "field 'mLvMsg'");
    target.mLvMsg = finder.castView(view, com.solririo.fourthvs.R.id.lv_msg, "field 'mLvMsg'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.tv_msg_non, "field 'mTvMsgNon'");
    target.mTvMsgNon = finder.castView(view, com.solririo.fourthvs.R.id.tv_msg_non, "field 'mTvMsgNon'");
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.rely_line, "field 'mRelyLine'");
    // mRelyLine is declared as a plain View, so the found view is assigned without castView.
    target.mRelyLine = view;
    view = finder.findRequiredView(source, com.solririo.fourthvs.R.id.layout_SwipyRefreshLayout, "field 'mLayoutSwipyRefreshLayout'");
    target.mLayoutSwipyRefreshLayout = finder.castView(view, com.solririo.fourthvs.R.id.layout_SwipyRefreshLayout, "field 'mLayoutSwipyRefreshLayout'");
  }

  /**
   * Nulls every field that bind set, so the fragment holds no views after unbinding; a new bind
   * must run before they are used again.
   */
  @Override public void unbind(T target) {
    target.mImBack = null;
    target.mTvTitle = null;
    target.mLvMsg = null;
    target.mTvMsgNon = null;
    target.mRelyLine = null;
    target.mLayoutSwipyRefreshLayout = null;
  }
}
