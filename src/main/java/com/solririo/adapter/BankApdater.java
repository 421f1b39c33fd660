/*
 * Lists banks from two arrays in C, BANK_NAME and BANK_PIC, read at the same index. The row count
 * comes from BANK_NAME's length, so BANK_PIC must have at least as many entries. Each row shows
 * the name with the bank's picture to the left of the text.
 */
package com.solririo.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.cons.C;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;

/**
 * 设置银行卡列表中的内容
 * 
 * 
 */
public class BankApdater extends AdapterClass {

	private final Activity c;

	public BankApdater(Activity c) {
		super();
		this.c = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankHolder holder;
		if (convertView == null) {
			convertView = c.getLayoutInflater().inflate(R.layout.listview_bank_item, null);
			holder = new BankHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BankHolder) convertView.getTag();
		}
		// 数据填充
		holder.mTvBank.setText(C.BANK_NAME[position]);
		Drawable drawable = c.getResources().getDrawable(C.BANK_PIC[position]);
		// Puts the picture on the left at its own size, with no bounds set by hand.
		holder.mTvBank.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		return convertView;
	}

	@Override
	public int getCount() {
		return C.BANK_NAME.length;
	}

	static class BankHolder {
		@Bind(R.id.tv_bank)
		TextView mTvBank;

		BankHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
