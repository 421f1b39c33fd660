/*
 * Container activity that hosts the app's fragment screens in R.id.container. onCreate reads the
 * "select_fragment" extra set by BaseActivity.startFragmentActivity. With no extra it shows
 * GuideFragment; otherwise selectFragment maps the string to a new fragment and tag, copying any
 * extra that fragment needs from the intent into its arguments. The chosen fragment is placed with
 * this class's showFragment, with no back stack and no animation, so the back key leaves the
 * activity.
 */
package com.solririo.fourthvs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.solririo.fourthvs.forshow.FSCreatOrderFragment;
import com.solririo.fragment.GuideFragment;
import com.solririo.fragment.LoginFragment;
import com.solririo.fragment.MapSearchFragment;
import com.solririo.fragment.MessageCenterFragment;
import com.solririo.fragment.UserCarBindFragment;
import com.solririo.fragment.UserCarFragment;
import com.solririo.fragment.UserChargeFragment;
import com.solririo.fragment.UserConpousFragment;
import com.solririo.fragment.UserFastPayFragment;
import com.solririo.fragment.UserInfoChangdeFragment;
import com.solririo.fragment.UserInviteFragment;
import com.solririo.fragment.UserLongRentFragment;
import com.solririo.fragment.UserMyCodeFragment;
import com.solririo.fragment.UserOrderFragment;
import com.solririo.fragment.UserSettingFragment;

import java.io.Serializable;

/**
 * 实现：一个容器Activity,来承载所以fragment的碎片。
 * 主要的管理页
 */
public class FragmentManager extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any fragment is committed into R.id.container.
        setContentView(R.layout.activity_base_fragment);
        //根据传入的标记选择要显示的Fragment
        String item = getIntent().getStringExtra("select_fragment");
        // The null check matters because a switch on a null String throws NullPointerException.
        if (item == null) {
            GuideFragment guideFragment = new GuideFragment();
            showFragment(R.id.container, guideFragment, "GuideFragment", false, false);
        } else {
            selectFragment(item);
        }
    }

    private void selectFragment(String item) {
        Fragment f = null;
        String tag = "";
        // A String switch compares with equals, so keys must match exactly, including case.
        switch (item) {
            case "LoginFragment":
                f = new LoginFragment();
                tag = "LoginFragment";
                break;
            case "UserInfoChangdeFragment":
                f = new UserInfoChangdeFragment();
                Bundle bd = new Bundle();
                // Forwards the caller's MODEL extra as a fragment argument. It is null when the
                // caller set none.
                bd.putString("MODEL", getIntent().getStringExtra("MODEL"));
                f.setArguments(bd);
                // The tag differs from the key, so lookups by tag must use "UserInfoFragment".
                tag = "UserInfoFragment";
                break;
            case "UserChargeFragment":
                f = new UserChargeFragment();
                tag = "UserChargeFragment";
                break;
            case "UserFastPayFragment":
                f = new UserFastPayFragment();
                tag = "UserFastPayFragment";
                break;
            // This key opens UserConpousFragment under the tag "UserParkingTicketFragment".
            case "UserParkingTicketFragment":
                f = new UserConpousFragment();
                tag = "UserParkingTicketFragment";
                break;
            case "UserOrderFragment":
                f = new UserOrderFragment();
                tag = "UserOrderFragment";
                break;
            case "UserCarFragment":
                f = new UserCarFragment();
                tag = "UserCarFragment";
                break;
            case "UserInviteFragment":
                f = new UserInviteFragment();
                tag = "UserInviteFragment";
                break;
            case "UserMyCodeFragment":
                f = new UserMyCodeFragment();
                tag = "UserMyCodeFragment";
                break;
            case "UserSettingFragment":
                f = new UserSettingFragment();
                tag = "UserSettingFragment";
                break;
            case "MessageCenterFragment":
                f = new MessageCenterFragment();
                tag = "MessageCenterFragment";
                break;
            case "UserLongRentFragment":
                f = new UserLongRentFragment();
                tag = "UserLongRentFragment";
                break;
            case "CarBindFragment":
                // The key and tag "CarBindFragment" open UserCarBindFragment.
                f = new UserCarBindFragment();
                tag = "CarBindFragment";
                break;
            case "MapSearchFragment":
                f = new MapSearchFragment();
                tag = "MapSearchFragment";
                break;

            case "FSCreatOrderFragment":
                f = new FSCreatOrderFragment();
                Bundle b = new Bundle();
                // The SpaceInfo object is passed through under the same key, and is null if the
                // caller did not set it.
                Serializable serializable = getIntent().getSerializableExtra("SpaceInfo");
                b.putSerializable("SpaceInfo", serializable);
                f.setArguments(b);
                tag = "FSCreatOrderFragment";
                break;

        }
        showFragment(R.id.container, f, tag, false, false);
    }

    /**
     * 切换
     */
    public void showFragment(int rootView, Fragment f, String tag, boolean isaddToStack, boolean isAnim) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        if (isAnim) {
            beginTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_0_100_left, R.anim.fragment_out,
                    R.anim.fragment_0_100);
        }
        beginTransaction.replace(rootView, f, tag);
        if (isaddToStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }
}
