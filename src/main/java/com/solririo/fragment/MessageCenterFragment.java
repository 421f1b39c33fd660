/*
 * Shows the message center: a titled list whose MessageAdapter also gets the empty-state text and
 * a separator view, and a back button that finishes the activity. It also holds a swipe layout
 * whose pull-to-refresh and pull-to-load gestures both end the spinner one second later.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.midaVik.view.SwipyRefreshLayout;
import com.solririo.adapter.MessageAdapter;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;

public class MessageCenterFragment extends BaseFragment implements SwipyRefreshLayout.OnRefreshListener {
	@Bind(R.id.im_back)
	ImageButton mImBack;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.lv_msg)
	ListView mLvMsg;
	@Bind(R.id.tv_msg_non)
	TextView mTvMsgNon;
	@Bind(R.id.rely_line)
	View mRelyLine;
	@Bind(R.id.layout_SwipyRefreshLayout)
	SwipyRefreshLayout mLayoutSwipyRefreshLayout;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_message_center;
	}

	@Override
	public void init(View v) {
		initView();
	}

	private void initView() {
		mLayoutSwipyRefreshLayout.setColorScheme(R.color.orange);
		mLayoutSwipyRefreshLayout.setOnRefreshListener(this);
		mImBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		mTvTitle.setText("消息中心");
		mLvMsg.setAdapter(new MessageAdapter(getActivity(), mTvMsgNon, mRelyLine));
	}

	@Override
	public void onRefresh(int index) {
		// Posting through the list view runs the stop on the UI thread after 1000 ms; onLoad
		// repeats the same step for the load direction.
		mLvMsg.postDelayed(new Runnable() {
			@Override
			public void run() {
				mLayoutSwipyRefreshLayout.setRefreshing(false);
			}
		}, 1000);
	}

	@Override
	public void onLoad(int index) {
		mLvMsg.postDelayed(new Runnable() {
			@Override
			public void run() {
				mLayoutSwipyRefreshLayout.setRefreshing(false);
			}
		}, 1000);
	}
}
