/*
 * Shows a list of banks and reports the tapped row back to whoever opened it. The caller registers
 * a callback through setOnActivityResultInterface before the screen is shown. A tap hands the row
 * position to that callback and then pops the fragment off the back stack.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.adapter.BankApdater;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.forshow.OnActivityResultInterface;

public class FastPayCarBankFragment extends BaseFragment {
	@Bind(R.id.im_back) ImageButton mImBack;
	@Bind(R.id.tv_title) TextView mTvTitle;
	@Bind(R.id.lv_bank) ListView mLvBank;

	private OnActivityResultInterface onActivityResultInterface;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_fast_pay_car_bank;
	}

	@Override
	public void init(View view) {
		initView();
	}

	private void initView() {
		mTvTitle.setText("发卡银行");
		mImBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				getFragmentManager().popBackStack();
			}
		});
		mLvBank.setAdapter(new BankApdater(getActivity()));
		mLvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The callback is cleared after one call, so a second tap that arrives before the
				// pop finishes delivers nothing. With no callback set, a tap only closes the
				// screen.
				if (onActivityResultInterface != null) {
					onActivityResultInterface.onResult(position);
					onActivityResultInterface = null;
				}
				getFragmentManager().popBackStack();
			}
		});
	}

	public void setOnActivityResultInterface(
			OnActivityResultInterface onActivityResultInterface) {
		this.onActivityResultInterface = onActivityResultInterface;
	}

	public void onDestroy() {
		super.onDestroy();
		onActivityResultInterface = null;
	}
}
