/*
 * Base class for fragments that inflate their layout once and keep it. Subclasses supply the
 * layout id and an init hook. The view is bound with ButterKnife, and later onCreateView calls
 * return the same view after removing it from its old parent. init runs only on the first
 * onViewCreated, so widget state survives a return from the back stack. Helpers replace fragments
 * through the host's support fragment manager with slide or bottom-up animations. onDestroy stops
 * Volley requests, unbinds ButterKnife and hides LoadingView.
 */
package com.solririo.fourthvs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lib.volley.VolleyUtils;
import com.solririo.utils.LoadingView;

public abstract class BaseFragment extends Fragment {
    /**
     * Layout resource that onCreateView inflates on the first call only.
     */
    public abstract int getLayoutId();

    /**
     * Receives the cached root view after ButterKnife binding. It is called once per fragment
     * instance.
     */
    public abstract void init(View v);
    /**
     * Root view kept after the fragment's view is destroyed, so a later onCreateView hands back
     * the same widgets instead of inflating new ones.
     */
    private View mView;
    /**
     * Guards init because onViewCreated fires every time the cached view is returned.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mView = LayoutInflater.from(getActivity()).inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, mView); //用butterknife来绑定View
            VolleyUtils.clearRequestList();
        }
        // A view can have only one parent. Adding the cached view to a new container while it is
        // still in the old one would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) mView.getParent(); //复用的视图需先从原父容器中移除
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirst) {
            // mView is the same object as view here, because onCreateView returned it.
            init(mView);
            isFirst = false;
        }
    }

    /**
     * Replaces whatever is in rootView with f. The four animations are enter, exit, pop-enter and
     * pop-exit. With isaddToStack, the back key restores the previous fragment.
     * commitAllowingStateLoss lets the commit run even after the host's state was saved, but that
     * change may be lost on restore.
     */
    public void showFragment(int rootView, Fragment f, String tag, boolean isaddToStack) {
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_0_100_left, R.anim.fragment_out,
                R.anim.fragment_0_100);
        beginTransaction.replace(rootView, f, tag);
        if (isaddToStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Same as the four-argument version, except that bottomToTop picks a slide-up entry over a
     * fading old fragment, reversed by fade-in and slide-down on back.
     */
    public void showFragment(int rootView, Fragment f, String tag, boolean isaddToStack, boolean bottomToTop) {
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (bottomToTop) {
            beginTransaction.setCustomAnimations(R.anim.activity_up, R.anim.activity_alpha_100_0,
                    R.anim.activity_alpha_0_100, R.anim.activity_down);
        } else {
            beginTransaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_0_100_left, R.anim.fragment_out,
                    R.anim.fragment_0_100);
        }
        beginTransaction.replace(rootView, f, tag);
        if (isaddToStack) {
            beginTransaction.addToBackStack(null);
        }
        beginTransaction.commitAllowingStateLoss();
    }

    public void showActivity(Intent intent) {
        getActivity().startActivity(intent);
        // Like BaseActivity.showActivity, but it applies the transition to the host activity.
        getActivity().overridePendingTransition(R.anim.activity_enter, R.anim.activity_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops requests using the host activity, as BaseActivity.onDestroy does for the activity
        // itself.
        VolleyUtils.stopRequest(getActivity());
        ButterKnife.unbind(this); //销毁的时候取消绑定
        LoadingView.dismiss();
    }
}
