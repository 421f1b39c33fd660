/*
 * Binds LoginFragment's title bar, phone and code inputs, and its login and code-request buttons
 * to the inflated layout, and nulls them on unbind. Every field is required, so the layout must
 * contain all six ids with views of the declared types or binding fails.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solririo.fourthvs.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.im_back, "field 'mImBack'");
		target.mImBack = finder.castView(view, R.id.im_back, "field 'mImBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.ed_phone, "field 'mEdPhone'");
		target.mEdPhone = finder.castView(view, R.id.ed_phone, "field 'mEdPhone'");
		view = finder.findRequiredView(source, R.id.ed_sms, "field 'mEdSms'");
		target.mEdSms = finder.castView(view, R.id.ed_sms, "field 'mEdSms'");
		view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin'");
		target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
		view = finder.findRequiredView(source, R.id.tv_sms, "field 'mTvSms'");
		target.mTvSms = finder.castView(view, R.id.tv_sms, "field 'mTvSms'");
	}

	@Override
	public void unbind(T target) {
		// Every field set in bind is cleared here, so a field added there needs a line here too.
		target.mImBack = null;
		target.mTvTitle = null;
		target.mEdPhone = null;
		target.mEdSms = null;
		target.mTvLogin = null;
		target.mTvSms = null;
	}
}
