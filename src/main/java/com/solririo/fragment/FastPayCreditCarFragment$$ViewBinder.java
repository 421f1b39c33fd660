/*
 * Binds FastPayCreditCarFragment's card summary views, its title bar, the tappable card row and
 * the three-option selection sheet to the inflated layout, and nulls them again on unbind. Each
 * required lookup fails at bind time if its id is absent, and the error names the quoted field.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class FastPayCreditCarFragment$$ViewBinder<T extends FastPayCreditCarFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_bindedBank, "field 'mTvBindedBank'");
		// castView casts to the declared field type. If a field's type changes in the fragment and
		// the layout view no longer matches, bind fails with a cast error.
		target.mTvBindedBank = finder.castView(view, R.id.tv_bindedBank, "field 'mTvBindedBank'");
		view = finder.findRequiredView(source, R.id.tv_bindedBankType, "field 'mTvBindedBankType'");
		target.mTvBindedBankType = finder.castView(view, R.id.tv_bindedBankType, "field 'mTvBindedBankType'");
		view = finder.findRequiredView(source, R.id.tv_bindedNum, "field 'mTvBindedNum'");
		target.mTvBindedNum = finder.castView(view, R.id.tv_bindedNum, "field 'mTvBindedNum'");
		view = finder.findRequiredView(source, R.id.im_bindedBank, "field 'mImBindedBank'");
		target.mImBindedBank = finder.castView(view, R.id.im_bindedBank, "field 'mImBindedBank'");

		view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
		target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.layout_credit_card, "field 'mLayoutCreditCard'");
		// There is no cast here because the target field is a plain View, so any view type in the
		// layout is accepted.
		target.mLayoutCreditCard = view;
		view = finder.findRequiredView(source, R.id.tv_select_dialog_one, "field 'mTvSelectDialogOne'");
		target.mTvSelectDialogOne = finder.castView(view, R.id.tv_select_dialog_one, "field 'mTvSelectDialogOne'");
		view = finder.findRequiredView(source, R.id.tv_select_dialog_two, "field 'mTvSelectDialogTwo'");
		target.mTvSelectDialogTwo = finder.castView(view, R.id.tv_select_dialog_two, "field 'mTvSelectDialogTwo'");
		view = finder.findRequiredView(source, R.id.tv_select_dialog_three, "field 'mTvSelectDialogThree'");
		target.mTvSelectDialogThree = finder.castView(view, R.id.tv_select_dialog_three, "field 'mTvSelectDialogThree'");
		view = finder.findRequiredView(source, R.id.layout_select_dialog_content, "field 'mLayoutSelectDialogContent'");
		// The sheet's content container is cast to LinearLayout, the field type on which the
		// fragment plays the sheet's in and out animations.
		target.mLayoutSelectDialogContent = finder.castView(view, R.id.layout_select_dialog_content, "field 'mLayoutSelectDialogContent'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is nulled here so the fragment drops its references to the old
		// view hierarchy. Any field added to bind needs a matching line here.
		target.mTvBindedBank = null;
		target.mTvBindedBankType = null;
		target.mTvBindedNum = null;
		target.mImBindedBank = null;
		target.mImBack = null;
		target.mTvTitle = null;
		target.mLayoutCreditCard = null;
		target.mTvSelectDialogOne = null;
		target.mTvSelectDialogTwo = null;
		target.mTvSelectDialogThree = null;
		target.mLayoutSelectDialogContent = null;
	}
}
