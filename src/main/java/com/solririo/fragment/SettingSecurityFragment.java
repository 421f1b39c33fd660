/*
 * Shows the account security page and, when the server reports that no payment password is set, an
 * inline panel to set one. onViewCreated asks the server through requestHasPwd; if payPwdSet is
 * false, the panel opens with its confirm button disabled. The first six-character entry is stored
 * in mPrePassWord and the input is cleared for a second entry. Confirm compares the two entries,
 * and when they match, requestPwdSet sends the stored password and closes the panel on success.
 * Back pops the fragment and unbinds its views, and the network callbacks detect this through a
 * null mTvSure.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

import custom.view.RoundInputView;

import org.json.JSONException;

/**
 * 设置->安全    Fragment
 */
public class SettingSecurityFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Found only when initPwdSetDialog runs; closeSetLayout relies on it having been set.
     */
    private View mLayoutPwdSet;
    /**
     * Root view passed to init; initPwdSetDialog looks the panel up in it.
     */
    private View view;
    /**
     * Set to false after the first six-character entry; no shown code sets it back to true.
     */
    private boolean isFirst = true;//是否第一次输入
    /**
     * First entry, compared with the second on confirm and sent to the server.
     */
    private String mPrePassWord;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_modify_password)
    TextView mTvModifyPassword;
    @Bind(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @Bind(R.id.tv_passwordtitle)
    TextView mTvPasswordtitle;
    @Bind(R.id.roundInputView)
    RoundInputView mRoundInputView;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_sure)
    TextView mTvSure;
    @Bind(R.id.rely_set)
    LinearLayout mRelySet;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_security;
    }

    @Override
    public void init(View v) {
        // Kept for initPwdSetDialog, which runs later from a network callback.
        view = v;
        initView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The panel decision waits for the server's answer. onSuccessFalse and a JSON error show
        // no panel.
        requestHasPwd();
    }

    /**
     * 请求是否有支付密码
     */
    private void requestHasPwd() {
        String url = InterfaceManager.requestBalance(getActivity());
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                try {
                    // Reads obj.payPwdSet from the response. A missing key throws JSONException,
                    // which is only printed.
                    boolean hasPwd = JsonTokenUtil.getJsonObject(s, "obj").getBoolean("payPwdSet");
                    // Back unbinds the views at once: an answer that comes after it leaves them be.
                    if (!hasPwd && mTvSure != null) initPwdSetDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String s) {

            }
        });
    }

    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("账户安全");
        mTvModifyPassword.setOnClickListener(this);
        mTvForgetPassword.setOnClickListener(this);

    }

    /**
     * 提示输入支付密码dialog
     */
    private void initPwdSetDialog() {
        //设置支付密码控件
        mLayoutPwdSet = view.findViewById(R.id.layout_pwdSet);
        mLayoutPwdSet.setVisibility(View.VISIBLE);
        // setOnClickListener makes a view clickable, so setClickable(false) must come after it to
        // keep confirm disabled until the first entry.
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
        mTvSure.setClickable(false);
        mTvSure.setText("完成");
        mTvSure.setBackgroundResource(R.drawable.shape_dialog_sure_gray_normal);

        mRoundInputView.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = s.toString();
                // Acts once. On the first pass a six-character entry such as 123456 is stored, the
                // circles are cleared for the repeat and confirm is enabled. Later changes find
                // isFirst false and do nothing.
                if (6 == pwd.length() && isFirst) {
                    mPrePassWord = pwd;
                    mTvPasswordtitle.setText("再次输入支付密码");
                    mTvSure.setText("完成");
                    mRoundInputView.clearPwdCircle();
                    isFirst = false;
                    mTvSure.setBackgroundResource(R.drawable.selector_dialog_sure);
                    mTvSure.setClickable(true);
                }
            }
        });
        // Opens the soft keyboard on the input so the first entry can start at once.
        WindowSoftInput.show(getActivity(), mRoundInputView);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_password://修改支付密码
                SettingModifyPwdFragment modifyPwdFragment = new SettingModifyPwdFragment();
                showFragment(R.id.container, modifyPwdFragment, "SettingModifyPwdFragment", true);
                break;
            case R.id.tv_forget_password://忘记支付密码
                SettingForgetPwdFragment forgetPwdFragment = new SettingForgetPwdFragment();
                showFragment(R.id.container, forgetPwdFragment, "SettingForgetPwdFragment", true);
                break;
            //取消支付密码设置Dialog
            case R.id.tv_cancel:
                Toast.makeText(getActivity(), "xxxxxxx", Toast.LENGTH_SHORT).show();
                // Cancelling leaves the whole screen, not only the panel.
                getFragmentManager().popBackStack();
                WindowSoftInput.hide(getActivity(), mRoundInputView);
                break;
            //确定设置支付密码
            case R.id.tv_sure:
                String pwd = mRoundInputView.getText().toString();
                // TextUtils.equals accepts null. For example, a first entry of 123456 and a second
                // of 123456 send the request, while a second entry of 123450 only shows the
                // mismatch message.
                if (TextUtils.equals(mPrePassWord, pwd)) {
                    requestPwdSet();
                } else {
                    T.fail(getActivity(), "您输入的两次支付密码不一致!");
                }
                break;
            case R.id.im_back:
                getFragmentManager().popBackStack();
                // After unbind, every bound view field is null; the mTvSure checks in both request
                // callbacks rely on this.
                ButterKnife.unbind(this);
                ActivityManager.clearFragment();
                break;
        }
    }

    /**
     * 关闭密码设置弹出界面
     */
    private void closeSetLayout() {
        // Returns the panel to its closed state, though isFirst and mPrePassWord keep their
        // values.
        mLayoutPwdSet.setVisibility(View.GONE);
        mTvPasswordtitle.setText("请设置支付密码");
        mTvSure.setClickable(false);
        mTvSure.setBackgroundResource(R.drawable.selector_dialog_sure_gray);
        WindowSoftInput.hide(getActivity(), mRoundInputView);
    }

    /**
     * 请求设置支付密码
     */
    private void requestPwdSet() {
        // The stored first entry is sent, not the current text; onClick has just checked that the
        // two are equal.
        String url = InterfaceManager.requestPwdSet(getActivity(), mPrePassWord);
        LoadingView.show(getActivity(), 0, null);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                T.success(getActivity(), "支付密码设置成功!");
                // The layout closes only on success. On failure or a network error the input stays
                // open. After Back the views are unbound and there is nothing to close.
                if (mTvSure != null) closeSetLayout();
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(), "设置失败,请稍后重试!");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The base handling runs before the toast.
                super.onErrorResponse(volleyError);
                T.fail(getActivity(), "网络异常,请稍后重试!");
            }
        });
    }

}
