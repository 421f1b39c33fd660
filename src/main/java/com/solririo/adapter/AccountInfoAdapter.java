/*
 * Lists pay records, each row showing title, time and amount. The adapter keeps its own copy of
 * the records, and setData replaces that copy and notifies the list. getCount also shows or hides
 * a placeholder view, so that view follows the record count every time the list asks for it. Rows
 * are reused, with an AccountHolder kept in each row view's tag.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

import java.util.ArrayList;
import java.util.List;

import model.Mode_PayInfo;

/**
 * 设置的账单信息适配器
 * 
 * 
 */
public class AccountInfoAdapter extends AdapterClass {

	// 账单数据
	private final List<Mode_PayInfo.PayRecord> payInfos = new ArrayList<>();

	/**
	 * Placeholder that getCount shows when there are no records and hides otherwise.
	 */
	private final View tv_nonInfo;

	private final Activity activity;

	public AccountInfoAdapter(Activity activity, View tv_nonInfo, List<Mode_PayInfo.PayRecord> list) {
		super();
		this.activity = activity;
		this.tv_nonInfo = tv_nonInfo;
		// Copies the caller's list, so later changes to that list have no effect until setData. A
		// null list throws NullPointerException in addAll.
		this.payInfos.clear();
		this.payInfos.addAll(list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AccountHolder holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.listview_accountinfo_item, null);
			holder = new AccountHolder(convertView);
			// The holder travels with the reused row, so the views are looked up only once per row
			// view.
			convertView.setTag(holder);
		} else {
			holder = (AccountHolder) convertView.getTag();
		}

		// 填充数据
		if (payInfos != null && !payInfos.isEmpty()) {

			Mode_PayInfo.PayRecord payRecord = payInfos.get(position);
			holder.mTvAccountMsg.setText(payRecord.getTitle());
			holder.mTvAccountTime.setText(payRecord.getPayTime());
			holder.mTvAccountMoney.setText(payRecord.getMoney());
		}

		return convertView;
	}

	@Override
	public int getCount() {
		if (payInfos == null || payInfos.isEmpty()) {

			// The placeholder changes whenever the list asks for the count, for example after
			// notifyDataSetChanged.
			tv_nonInfo.setVisibility(View.VISIBLE
			);
			return 0;
		} else {
			if (tv_nonInfo.getVisibility() == View.VISIBLE) {
				tv_nonInfo.setVisibility(View.GONE);
			}
			return payInfos.size();
		}

	}

	static class AccountHolder {
		@Bind(R.id.tv_account_msg)
		TextView mTvAccountMsg;
		@Bind(R.id.tv_account_time)
		TextView mTvAccountTime;
		@Bind(R.id.tv_account_money)
		TextView mTvAccountMoney;

		AccountHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * 设置数据
	 * 
	 * @param list
	 */
	public void setData(List<Mode_PayInfo.PayRecord> list) {
		payInfos.clear();
		payInfos.addAll(list);
		// Makes the list ask for the count again, which also updates the placeholder.
		notifyDataSetChanged();
	}
}
