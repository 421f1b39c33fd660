/*
 * Runs the user settings screen. Taps on its rows open the security, feedback, about-us and
 * offline-map screens in the container, show an inline call dialog or show a logout confirmation.
 * The two overlays are not separate windows but views inside the root layout, toggled between
 * VISIBLE and GONE. Every clickable view reports to onClick, which switches on the view id.
 * Logging out finishes the host and tracked main activities, deletes stored preferences and cached
 * photo files, then opens the login screen.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.DataCleanManager;
import com.solririo.fourthvs.BaseActivity;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ActivityManager;
import com.solririo.utils.SpUtil;
import com.solririo.utils.UserPhotoUtil;

/**
 * - 用户设置
 */

public class UserSettingFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.rely_call)
    RelativeLayout mRelyCall;
    @Bind(R.id.layout_dialog_title)
    TextView mLayoutDialogTitle;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_security)
    TextView mTvSecurity;
    @Bind(R.id.tv_modify_password)
    TextView mTvFeedBack;
    @Bind(R.id.tv_forget_password)
    TextView mTvAboutus;
    @Bind(R.id.linear_contact)
    LinearLayout mLinearContact;
    @Bind(R.id.linear_logout)
    TextView mLinearLogout;
    @Bind(R.id.tv_call_cancel)
    TextView mTvCallCancel;
    @Bind(R.id.tv_call_sure)
    TextView mTvCallSure;
    @Bind(R.id.tv_outline)
    TextView mTvOutLine;

    /**
     * Root view given to init; the overlay lookups depend on it, so no click can be handled before
     * init has run.
     */
    private View view;
    private View mLayoutDialog;
    /**
     * Logout confirmation overlay, null until the first logout tap and reused afterwards.
     */
    private View mLayoutLogout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_setting;
    }

    @Override
    public void init(View v) {
        this.view = v;
        initView();
    }

    private void initView() {

        // All listeners point to this fragment; the logout overlay's two buttons are added later
        // in initLogoutDialog, because that overlay is set up lazily.
        mImBack.setOnClickListener(this);
        mTvTitle.setText("设置");
        mTvRight.setText("提交");
        mTvSecurity.setOnClickListener(this);
        mTvFeedBack.setOnClickListener(this);
        mTvAboutus.setOnClickListener(this);
        mLinearContact.setOnClickListener(this);
        mLinearLogout.setOnClickListener(this);

        mTvCallCancel.setOnClickListener(this);
        mTvCallSure.setOnClickListener(this);
        mTvOutLine.setOnClickListener(this);

        mLayoutDialog = view.findViewById(R.id.layout_dialog);
        // The title shows the number with a hyphen and call() dials the same digits without it, so
        // a change must be made in both places.
        mLayoutDialogTitle.setText("0100-5550100");
        mTvCallSure.setText("呼叫");
    }

    /**
     * On the first call, finds the logout overlay, reveals its warning panel, relabels the panel's
     * title and its confirm and cancel buttons, and routes both buttons to onClick. Later calls
     * skip this setup and only make the overlay visible; an overlay left INVISIBLE stays hidden.
     */
    private void initLogoutDialog() {
        if (mLayoutLogout == null) {
            mLayoutLogout = view.findViewById(R.id.layout_logout);
            View layoutWarming = mLayoutLogout.findViewById(R.id.layout_charge_warming);
            layoutWarming.setVisibility(View.VISIBLE);
            TextView mTvLayoutTipTitle = (TextView) layoutWarming.findViewById(R.id.tv_go_charge);
            mTvLayoutTipTitle.setText("是否退出登录?");
            TextView mTvLogout = (TextView) layoutWarming.findViewById(R.id.tv_recharg_sure);
            mTvLogout.setText("退出");
            mTvLogout.setOnClickListener(this);
            TextView mTvLogoutCancle = (TextView) layoutWarming.findViewById(R.id.tv_recharge_cancel);
            mTvLogoutCancle.setText("取消");
            mTvLogoutCancle.setOnClickListener(this);
        }

        if (mLayoutLogout.getVisibility() == View.GONE) {
            mLayoutLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_password:
                showFragment(R.id.container, new SettingFeedBackFragment(), "SettingFeedBackFragment", true);
                break;
            case R.id.tv_forget_password:
                showFragment(R.id.container, new SettingAboutUsFragment(), "SettingAboutUsFragment", true);
                break;
            case R.id.tv_security:
                // Only this screen is recorded; addFragment first clears its list, so the list
                // holds just this latest instance for ActivityManager.popBackFragment.
                SettingSecurityFragment f = new SettingSecurityFragment();
                showFragment(R.id.container, f, "SettingSecurityFragment", true);
                ActivityManager.addFragment(f);
                break;
            case R.id.tv_outline:
                showFragment(R.id.container, new SettingOutLineMapFragment(), "SettingOutLineMapFragment", true);
                break;
            case R.id.linear_contact:
                mLayoutDialog.setVisibility(View.VISIBLE);
                break;
            case R.id.linear_logout:
                initLogoutDialog();
                break;
            case R.id.tv_call_cancel:
                mLayoutDialog.setVisibility(View.GONE);
                break;
            case R.id.tv_call_sure:
                call();
                break;
            // tv_recharge_cancel and tv_recharg_sure belong to the logout overlay, so these cases
            // only fire once initLogoutDialog has run.
            case R.id.tv_recharge_cancel:
                mLayoutLogout.setVisibility(View.GONE);
                break;
            case R.id.tv_recharg_sure:
                logOut();
                break;
            case R.id.im_back:
                getActivity().finish();
                break;
        }
    }

    private void call() {
        // ACTION_CALL dials at once without showing the dialer, which needs the CALL_PHONE
        // permission; the overlay is hidden only after startActivity returns.
        Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:01005550100"));
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
        mLayoutDialog.setVisibility(View.GONE);
    }

    private void logOut() {
        // finish() only schedules the host's teardown, so getActivity() still returns it for the
        // steps below; the final cast needs the host to be a BaseActivity.
        getActivity().finish();
        ActivityManager.finishMainActivity();
        SpUtil.delete(getActivity());
        DataCleanManager.cleanCustomCache(UserPhotoUtil.getFileDirPath(getActivity()));
        ((BaseActivity) getActivity()).startFragmentActivity("LoginFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the tracked activity list without finishing any activity in it.
        ActivityManager.clearActivity();
    }
}
