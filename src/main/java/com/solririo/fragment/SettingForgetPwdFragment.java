/*
 * Handles the identity check before a password reset: the user requests an SMS code for a phone
 * number, types the 6-digit code and moves on to SettingModifyPwdFragment. Text watchers enable
 * the get-code button only at 11 characters and the next button only at 6. getSMS validates the
 * number, sends the request and starts a 60-second countdown; mHandler and mRun share countDown to
 * run it. Pressing next passes IS_FROM_FORGET and the typed code to the modify fragment through
 * its arguments.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.RegexValidateUtil;
import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

public class SettingForgetPwdFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Argument keys that SettingModifyPwdFragment reads: IS_FROM_FORGET selects its reset mode and
     * SMS_CODE carries the typed code.
     */
    public static final String IS_FROM_FORGET = "ISFORGET";
    public static final String SMS_CODE = "SMSCODE";
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.ed_phone)
    EditText mEdPhone;
    @Bind(R.id.tv_getSms)
    TextView mTvGetSms;
    @Bind(R.id.ed_sms)
    EditText mEdSms;
    @Bind(R.id.tv_next)
    TextView mTvNext;

    /**
     * Created lazily in getSMS, so it stays null until a code is first requested.
     */
    private Handler mHandler;
    private int countDown = 60;
    /**
     * Each run decrements countDown and then does one of two things. If time remains, it shows the
     * seconds left and reposts itself after 1000 ms. At 0 it restores the label and clickability
     * and stops. Example: the first run shows 59s, and the 60th run, 59 seconds later, resets
     * countDown to 60.
     */
    private Runnable mRun = new Runnable() {
        @Override
        public void run() {
            countDown--;
            if (countDown == 0) {
                countDown = 60;
                mTvGetSms.setText("获取验证码");
                mTvGetSms.setClickable(true);
            } else {
                mTvGetSms.setText(countDown + "s");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_settint_forget_pwd;
    }

    @Override
    public void init(View v) {
        initView();
    }

    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("身份验证");
        mTvGetSms.setOnClickListener(this);
        mTvNext.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The number is set before the watcher below is attached, so this prefill does not trigger
        // it.
        mEdPhone.setText(SpUtil.getUserPhone(getActivity()));
        WindowSoftInput.show(getActivity(), mEdSms);
        mEdPhone.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int length = s.toString().length();
                // Only exactly 11 characters enables the get-code button; any other length greys
                // it out.
                if (11 == length) {
                    mTvGetSms.setBackgroundResource(R.drawable.btn_round_click);
                    mTvGetSms.setClickable(true);
                } else {
                    mTvGetSms.setBackgroundResource(R.drawable.btn_round_gray_click);
                    mTvGetSms.setClickable(false);
                }
            }
        });

        mEdSms.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int length = s.toString().length();
                if (6 == length) {
                    mTvNext.setBackgroundResource(R.drawable.btn_round_click);
                    mTvNext.setClickable(true);
                } else {
                    mTvNext.setBackgroundResource(R.drawable.btn_round_gray_click);
                    mTvNext.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                fragmentOut();
                break;
            case R.id.tv_getSms:
                getSMS();
                break;
            case R.id.tv_next:
                String sms = mEdSms.getText().toString();
                // Rechecks the length here instead of relying on the clickable state that the
                // watcher sets.
                if (6 == sms.length()) {
                    getFragmentManager().popBackStack();
                    SettingModifyPwdFragment f = new SettingModifyPwdFragment();
                    Bundle args = new Bundle();
                    args.putBoolean(IS_FROM_FORGET, true);
                    args.putString(SMS_CODE, sms);
                    f.setArguments(args);
                    showFragment(R.id.container, f, "SettingModifyPwdFragment", true);

                } else {
                    T.fail(getActivity(), "请输入正确位数的验证码!");
                }
                break;
        }
    }


    private String phonenum;

    /**
     * Empty input and then malformed input each get a failure message and send nothing. Otherwise
     * it sends the request and starts the countdown at once, without waiting for the reply, so the
     * button stays locked even if the request fails.
     */
    private void getSMS() {
        phonenum = mEdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phonenum)) {
            T.fail(getActivity(), "请输入您的手机号！");
        } else if (!RegexValidateUtil.checkMobileNumber(phonenum)) {
            T.fail(getActivity(), "您手机号输错啦！");
        } else {
            String url = InterfaceManager.requestSMS(phonenum, InterfaceManager.SMS_MODEL_PAY_RESET);
            ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
                @Override
                public void onSuccessTrue(String s) {
                    T.success(getActivity(), "验证码获取成功！");
                }

                @Override
                public void onSuccessFalse(String s) {
                    T.fail(getActivity(), "验证码获取失败！");
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                    T.fail(getActivity(), "验证码获取失败，请检查网络!");
                }
            });
            // Blocks repeat requests while counting down; mRun makes the button clickable again
            // when countDown reaches 0.
            mTvGetSms.setClickable(false);
            if (mHandler == null)
                mHandler = new Handler();
            // Dropping any pending tick before posting keeps a single tick chain running, so the
            // seconds never drop twice per second.
            mHandler.removeCallbacks(mRun);
            mHandler.post(mRun);
        }
    }

    private void fragmentOut() {
        WindowSoftInput.hide(getActivity(), mEdPhone);
        WindowSoftInput.hide(getActivity(), mEdSms);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks so mRun cannot update views after destruction. The null check covers
        // the case where no code was ever requested.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRun);
            mHandler = null;
            mRun = null;
        }
        super.onDestroy();
    }
}
