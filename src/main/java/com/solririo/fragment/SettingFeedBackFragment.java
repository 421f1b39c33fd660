/*
 * Collects free-text user feedback and sends it to the server. The form opens with the soft
 * keyboard shown for the input box. The right-hand label submits through requestFeedBack, and the
 * back button hides the keyboard and pops the back stack. A successful answer pops the form and
 * confirms, and a failed one shows a message.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.WindowSoftInput;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

public class SettingFeedBackFragment extends BaseFragment implements View.OnClickListener {

	@Bind(R.id.im_back)
	ImageButton mImBack;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_right)
	TextView mTvRight;
	@Bind(R.id.ed_feedBack)
	EditText mEdFeedBack;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting_feed_back;
	}

	@Override
	public void init(View v) {
		initView();
	}

	/*
	反馈界面按钮点击事件
	 */
	private void initView() {
		mImBack.setOnClickListener(this);
		mTvTitle.setText("用户反馈");
		mTvRight.setText("提交");
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setOnClickListener(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		WindowSoftInput.show(getActivity(), mEdFeedBack);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.im_back:
				// Hiding the keyboard before popping keeps it from staying open over the screen
				// that comes back.
				WindowSoftInput.hide(getActivity(), mEdFeedBack);
				getFragmentManager().popBackStack();
				break;
			case R.id.tv_right:
				requestFeedBack();
				break;
			default:
				break;
		}
	}

	/*
	请求用户反馈
	 */
	private void requestFeedBack() {
		String feedback = mEdFeedBack.getText().toString();
		// isEmpty treats null and "" alike, but a text of two spaces has length 2 and is sent.
		if (TextUtils.isEmpty(feedback)) {
			T.fail(getActivity(), "请输入反馈内容!");
		} else {
			String url = InterfaceManager.requestFeedBack(getActivity(), feedback);
			ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
				@Override
				public void onSuccessTrue(String response) {
					// The user may have left the form before the answer: then it is no longer
					// added, and there is nothing to pop.
					if (!isAdded()) return;
					// popBackStack only queues the transaction, so getActivity and mEdFeedBack are
					// still usable by the next two lines.
					getFragmentManager().popBackStack();
					WindowSoftInput.hide(getActivity(), mEdFeedBack);
					T.success(getActivity(), "提交成功!");
				}

				@Override
				public void onSuccessFalse(String response) {
					T.fail(getActivity(), "提交失败!");
				}
			});
		}
	}
}
