/*
 * Shows the about screen: init sets its title and makes the back button pop the fragment back
 * stack, so it returns to the previous fragment rather than closing the activity.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;

public class SettingAboutUsFragment extends BaseFragment {

	@Bind(R.id.im_back)
	ImageButton mImBack;
	@Bind(R.id.tv_title)
	TextView mTvTitle;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting_about_us;
	}

	@Override
	public void init(View v) {
		initView();
	}

	/*
	关于我们界面返回按钮点击事件和标题
	 */
	private void initView() {
		mImBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
		mTvTitle.setText("关于我们");
	}
}
