/*
 * Resolves each view of the settings screen by its resource id and stores it in the matching field
 * of the fragment, then sets all those fields back to null on unbind. bind must run against the
 * inflated layout before the fragment touches any field. After unbind every field is null, so code
 * that runs later would hit null views.
 */
package com.solririo.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

/**
 * ButterKnife picks this binder for a UserSettingFragment target; T may be any subclass, since
 * only the fields declared on UserSettingFragment are written.
 */
public class UserSettingFragment$$ViewBinder<T extends com.solririo.fragment.UserSettingFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * source is the root that ids are searched under. Each field takes two steps. findRequiredView
     * fails with the quoted field description if the id is missing from the layout, and castView
     * converts the found view to the field's declared type, failing the same way on a type
     * mismatch. A layout missing any one of these ids breaks the whole bind.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rely_call, "field 'mRelyCall'");
        target.mRelyCall = finder.castView(view, R.id.rely_call, "field 'mRelyCall'");
        view = finder.findRequiredView(source, R.id.layout_dialog_title, "field 'mLayoutDialogTitle'");
        target.mLayoutDialogTitle = finder.castView(view, R.id.layout_dialog_title, "field 'mLayoutDialogTitle'");
        view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
        target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'mTvRight'");
        target.mTvRight = finder.castView(view, R.id.tv_right, "field 'mTvRight'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_security, "field 'mTvSecurity'");
        target.mTvSecurity = finder.castView(view, R.id.tv_security, "field 'mTvSecurity'");
        // mTvFeedBack is bound to tv_modify_password and mTvAboutus to tv_forget_password. The names
        // do not match the ids, and onClick relies on the ids.
        view = finder.findRequiredView(source, R.id.tv_modify_password, "field 'mTvFeedBack'");
        target.mTvFeedBack = finder.castView(view, R.id.tv_modify_password, "field 'mTvFeedBack'");
        view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'mTvAboutus'");
        target.mTvAboutus = finder.castView(view, R.id.tv_forget_password, "field 'mTvAboutus'");
        view = finder.findRequiredView(source, R.id.linear_contact, "field 'mLinearContact'");
        target.mLinearContact = finder.castView(view, R.id.linear_contact, "field 'mLinearContact'");
        view = finder.findRequiredView(source, R.id.linear_logout, "field 'mLinearLogout'");
        target.mLinearLogout = finder.castView(view, R.id.linear_logout, "field 'mLinearLogout'");
        view = finder.findRequiredView(source, R.id.tv_call_cancel, "field 'mTvCallCancel'");
        target.mTvCallCancel = finder.castView(view, R.id.tv_call_cancel, "field 'mTvCallCancel'");
        view = finder.findRequiredView(source, R.id.tv_call_sure, "field 'mTvCallSure'");
        target.mTvCallSure = finder.castView(view, R.id.tv_call_sure, "field 'mTvCallSure'");
        view = finder.findRequiredView(source, R.id.tv_outline, "field 'mTvOutLine'");
        target.mTvOutLine = finder.castView(view, R.id.tv_outline, "field 'mTvOutLine'");
    }

    /**
     * Clears the same fields bind set, one for one, so the fragment keeps no views once its layout
     * is gone; a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.mRelyCall = null;
        target.mLayoutDialogTitle = null;
        target.mImBack = null;
        target.mTvRight = null;
        target.mTvTitle = null;
        target.mTvSecurity = null;
        target.mTvFeedBack = null;
        target.mTvAboutus = null;
        target.mLinearContact = null;
        target.mLinearLogout = null;
        target.mTvCallCancel = null;
        target.mTvCallSure = null;
        target.mTvOutLine = null;
    }
}
