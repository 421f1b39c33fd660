/*
 * Handles entering and confirming a 6-digit payment password in one of two modes, chosen by the
 * IS_FROM_FORGET argument. In reset mode the user types the new password twice, and finish sends
 * it together with the SMS code from the previous step. In modify mode the first entry is verified
 * by the server, whose reply supplies mPayKey; the new password is then typed twice and sent with
 * that key. A watcher that fires at 6 characters drives every step, and checkPrePassword and
 * isFirstSet track progress.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ActivityManager;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

import custom.view.RoundInputView;

import org.json.JSONException;

public class SettingModifyPwdFragment extends BaseFragment {

    /**
     * Stays true until the server accepts the current password. While it is true, each 6-character
     * entry is sent for verification rather than taken as a new password.
     */
    private boolean checkPrePassword = true;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_modify_title)
    TextView mTvModifyTitle;
    @Bind(R.id.tv_modify_finish)
    TextView mTvModifyFinish;
    @Bind(R.id.ed_password)
    RoundInputView mEdPassword;
    private boolean mIsFromForget;
    private String mSms;
    /**
     * Read from attributes.payKey in the verify reply; stays null in reset mode.
     */
    private String mPayKey;
    // Kept as typed: a number would drop a leading zero.
    private String prePwd;
    /**
     * The latest 6-character entry; finish proceeds only when it equals prePwd.
     */
    private String mPassword;
    /**
     * Separates the first entry from the confirmation. It turns false once and is never set back.
     */
    private boolean isFirstSet = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_modify_pwd;
    }

    @Override
    public void init(View v) {
        initView();
    }

    private void initView() {
        Bundle arg = getArguments();
        // A missing Bundle means modify mode, so mSms is read only when the Bundle is present.
        mIsFromForget = arg == null ? false : arg.getBoolean(SettingForgetPwdFragment.IS_FROM_FORGET);
        if (mIsFromForget) {
            mTvModifyTitle.setText("请设置示例应用支付密码，用于支付验证");
            mTvTitle.setText("设置支付密码");
            mSms = arg.getString(SettingForgetPwdFragment.SMS_CODE);
        } else {
            mTvModifyTitle.setText("请输入支付密码，以验证身份");
            mTvTitle.setText("修改支付密码");
        }

        mImBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WindowSoftInput.hide(getActivity(), mEdPassword);
                ButterKnife.unbind(this);
                getFragmentManager().popBackStack();
            }

        });


        mTvModifyFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In modify mode this is the only place where the two entries are compared,
                // because modifyPwd shows the finish button without checking.
                if (TextUtils.equals(mPassword, prePwd)) {
                    if (mIsFromForget) {
                        requestForgetPwd();
                    } else {
                        requestModifyPwd();
                    }
                } else {
                    T.fail(getActivity(), "两次输入的密码不一致，请重新验证");
                }
            }
        });

        setEdit();
    }

    /**
     * Reads the password from the field at click time, not from mPassword.
     */
    private void requestForgetPwd() {
        String pwd = mEdPassword.getText().toString();
        String url = InterfaceManager.requestPwdReset(getActivity(), mSms, pwd);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
            @Override
            public void onSuccessTrue(String s) {
                modifySuccess();
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(), "修改失败!");
            }
        });
    }

    private void setEdit() {
        // Only text of exactly 6 characters advances the flow; any other length is ignored.
        mEdPassword.addTextChangedListener(new TextChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.length();
                if (6 == length) {
                    if (mIsFromForget) {
                        forgetPwd(s);
                    } else {
                        modifyPwd(s);
                    }
                }
            }
        });
    }

    /**
     * The first entry becomes prePwd and the prompt asks for confirmation. Each later entry shows
     * finish only if it matches; otherwise a failure message appears and the user may retype.
     */
    private void forgetPwd(CharSequence s) {
        mPassword = s.toString();
        if (isFirstSet) {
            prePwd = mPassword;
            mTvModifyTitle.setText("请再次输入以确认");
            mEdPassword.clearPwdCircle();
            isFirstSet = false;
        } else {
            if (TextUtils.equals(mPassword, prePwd)) {
                mTvModifyFinish.setVisibility(View.VISIBLE);
            } else {
                T.fail(getActivity(), "两次输入的密码不一致，请重新验证!");
            }
        }
    }


    /**
     * Runs in order: verify the current password, record the new one, then on the next entry hide
     * the keyboard and show finish.
     */
    private void modifyPwd(CharSequence s) {
        if (checkPrePassword) {
            requestPwdVerify(s.toString());
        } else {
            mPassword = s.toString();
            if (isFirstSet) {
                prePwd = mPassword;
                mTvModifyTitle.setText("请再次输入以确认");
                mEdPassword.clearPwdCircle();
                isFirstSet = false;
            } else {
                WindowSoftInput.hide(getActivity(), mEdPassword);
                mTvModifyFinish.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the confirmed mPassword with the mPayKey from verification.
     */
    private void requestModifyPwd() {
        String url = InterfaceManager.requestPwdModify(getActivity(), mPassword, mPayKey);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
            @Override
            public void onSuccessTrue(String s) {
                modifySuccess();
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(), "修改失败!");
            }
        });

    }

    private void modifySuccess() {
        T.success(getActivity(), "修改成功!");
        WindowSoftInput.hide(getActivity(), mEdPassword);
        getFragmentManager().popBackStack();
        ActivityManager.popBackFragment();
    }

    /**
     * The flow advances only if payKey parses from the JSON attributes object. A JSONException
     * leaves checkPrePassword true, so the next 6-character entry is verified again.
     */
    private void requestPwdVerify(final String currentPwd) {
        String url = InterfaceManager.requestPwdSetVerify(getActivity(), currentPwd);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String json) {
                try {
                    mPayKey = JsonTokenUtil.getJsonObject(json, "attributes").getString("payKey");
                    mTvModifyTitle.setText("请设置示例应用支付密码，用于支付验证");
                    mEdPassword.clearPwdCircle();
                    checkPrePassword = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(), "验证失败，请重新输入!");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                T.fail(getActivity(), "网络异常，请稍后重试!");
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowSoftInput.show(getActivity(), mEdPassword);
    }
}
