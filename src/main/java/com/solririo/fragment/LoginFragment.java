/*
 * Logs a user in with a phone number and a six-digit SMS code. Requesting a code validates the
 * number, keeps it in phonenum, locks the phone field and starts a 60-second countdown driven by
 * the handler. Logging in sends phonenum, the device IMEI and the typed code. On success the login
 * flag and phone are saved, and the server's type picks the next screen: a new registration goes
 * to car binding and an existing account goes to MainActivity.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.ImeiUtil;
import com.lib.utils.RegexValidateUtil;
import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

import model.Model_Login;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.im_back) ImageButton mImBack;
	@Bind(R.id.tv_title) TextView mTvTitle;
	@Bind(R.id.ed_phone) EditText mEdPhone;
	@Bind(R.id.ed_sms) EditText mEdSms;
	@Bind(R.id.tv_login) TextView mTvLogin;
	@Bind(R.id.tv_sms) TextView mTvSms;

	/**
	 * Set only by getSMS. getLogin uses this value rather than the current field text, and treats
	 * an empty value as no code requested yet.
	 */
	private String phonenum;
	/** 获取验证码的倒计时60秒 */
	private int countDown = 60;
	/** 倒计时用的Handler */
	private Handler mHandle = new Handler();

	/**
	 * Each run is one tick. changeSMSText posts it at once, so the first tick shows 59s, and it
	 * reposts itself every second until countDown reaches 0 about 59 seconds later. The counter
	 * then resets to 60 and the button and phone field are enabled again.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			countDown--;
			if (countDown == 0) {
				countDown = 60;
				mTvSms.setText("验证码");
				mTvSms.setClickable(true);
				mEdPhone.setEnabled(true);
			} else {
				mTvSms.setText(countDown + "s");
				mHandle.postDelayed(this, 1000);
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void init(View view) {
		initView();
	}

	@Override
	public void onResume() {
		super.onResume();
		WindowSoftInput.show(getActivity(), mEdPhone);
	}

	private void initView() {
		mImBack.setVisibility(View.INVISIBLE);
		mTvTitle.setText("验证手机");
		mTvLogin.setOnClickListener(this);
		mTvSms.setOnClickListener(this);
		// Only edits to the code field refresh the button background, which turns active when the
		// code has 6 characters and the phone has 11. The background is only a visual cue, and
		// getLogin runs its own checks.
		mEdSms.addTextChangedListener(new TextChangeListener() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				int length = s.toString().length();
				int phonelength = mEdPhone.getText().toString().length();
				if (6 == length && 11 == phonelength)
					mTvLogin.setBackgroundResource(R.drawable.btn_round_click);
				else
					mTvLogin
							.setBackgroundResource(R.drawable.btn_round_gray_click);

			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_sms:
				getSMS();
				break;
			case R.id.tv_login:
				getLogin();
				break;
		}
	}

	//登录
	private void getLogin() {
		String imei = ImeiUtil.getIMEI(getActivity());
		// The IMEI is stored before the inputs are checked, so even a rejected attempt updates it.
		SpUtil.setUserImei(getActivity(), imei);
		String sms = mEdSms.getText().toString();
		if (TextUtils.isEmpty(phonenum)) {
			T.fail(getActivity(), "请先获取验证码！");
		} else if (TextUtils.isEmpty(sms) || 6 != sms.length()) {
			T.fail(getActivity(), "请输入正确的验证码！");
		} else {
			String url = InterfaceManager.requestLogin(phonenum, imei, sms);
			ConnectUtil.get(getActivity(), url, Model_Login.class,
					new MyIVolleyListener<Model_Login>(getActivity()) {
						@Override
						public void onSuccessTrue(Model_Login model_login) {
							SpUtil.setLogin(getActivity(), true);
							SpUtil.setUserPhone(getActivity(), phonenum);
							String type = model_login.getAttributes()
									.getType();
							// A type other than register or login still saves the flag and shows
							// the success message, without leaving this screen.
							if (TextUtils.equals(type, "register")) {
								SpUtil.setIsFromActivity(getActivity(), true);
								showFragment(R.id.container,
										new UserCarBindFragment(),
										"CarBindFragment", false);
							}
							if (TextUtils.equals(type, "login")) {
								Intent it = new Intent(getActivity(),
										MainActivity.class);
								startActivity(it);
								getActivity().finish();
							}
							T.success(getActivity(), "登录成功！");
						}

						@Override
						public void onSuccessFalse(Model_Login model_login) {
							T.fail(getActivity(), "登录失败！");
						}
					});
		}
	}
	//获取短信
	private void getSMS() {
		phonenum = mEdPhone.getText().toString().trim();
		if (TextUtils.isEmpty(phonenum))
			T.fail(getActivity(), "请输入您的手机号！");
		else if (!RegexValidateUtil.checkMobileNumber(phonenum)) {
			T.fail(getActivity(), "您手机号输错啦！");
			// A refused number must not pass getLogin's "code requested" check.
			phonenum = null;
		} else {
			// The countdown starts before the request is sent and keeps running if the request
			// fails, so the button stays locked until the 60 seconds are up.
			changeSMSText();
			String url = InterfaceManager.requestSMS(phonenum, InterfaceManager.SMS_MODEL_LOGIN);
			ConnectUtil.getString(getActivity(), url,
					new MyIVolleyListener<String>() {
						@Override
						public void onSuccessTrue(String s) {
							T.success(getActivity(), "验证码获取成功！");
							WindowSoftInput.show(getActivity(), mEdSms);
						}

						@Override
						public void onSuccessFalse(String s) {
							T.fail(getActivity(), "验证码获取失败！");
						}

						@Override
						public void onErrorResponse(VolleyError volleyError) {
							super.onErrorResponse(volleyError);
							T.fail(getActivity(), "验证码获取失败，请稍后重试!");
						}
					});
		}
	}

	private void changeSMSText() {
		mTvSms.setClickable(false);
		mEdPhone.setEnabled(false);
		mHandle.post(runnable);
	}

	public void onDestroy() {
		// The pending tick is removed before the handler is nulled, so the runnable cannot run
		// against a destroyed view.
		mHandle.removeCallbacks(runnable);
		mHandle = null;
		runnable = null;
		super.onDestroy();
	}
}
