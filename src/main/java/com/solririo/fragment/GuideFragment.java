/*
 * Waits one second after its view is set up, then routes the user. If SpUtil says the splash
 * should show, it opens the splash fragment. Otherwise a logged-in user goes straight into
 * MainActivity and anyone else gets the login fragment.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.R;
import com.solririo.utils.SpUtil;

public class GuideFragment extends BaseFragment {
	private Handler mHandler = new Handler();
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			locateSuccess();
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_just_for_map;
	}

	@Override
	public void init(View view) {
		mHandler.postDelayed(mRunnable, 1000);
	}

	/**
	 * 定位成功后的操作 1.显示广告页 2.是否登录
	 */
	private void locateSuccess() {
		if (SpUtil.isSplashVisiable(getActivity()))
			showFragment(R.id.container, new SplashFragment(), "SplashFragment",
					false);
		else {
			if (SpUtil.getLogin(getActivity())) {
				startActivity(new Intent(getActivity(), MainActivity.class));
				getActivity().finish();
			} else
				showFragment(R.id.container, new LoginFragment(),
						"LoginFragment", false);

		}
	}

	public void onDestroy() {
		super.onDestroy();
		// Removing the pending runnable keeps locateSuccess from running after the fragment is
		// gone, when getActivity can return null.
		mHandler.removeCallbacks(mRunnable);
		mHandler = null;
		mRunnable = null;

	}
}
