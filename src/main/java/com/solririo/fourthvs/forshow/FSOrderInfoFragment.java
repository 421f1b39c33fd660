/*
 * Shows an order's details with fixed text and offers two actions through one dialog inside the
 * layout: cancelling the order and lowering the space lock. The isOrderCancel flag is set by the
 * button that opened the dialog, and both showDialog and the confirm handler read it to know which
 * action is pending. Confirming a cancel closes the activity. Confirming the lock shows a loading
 * view, and one second later hides the dialog and the lock button and sets the lock state text.
 */
package com.solririo.fourthvs.forshow;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.MultiColor4Text;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.LoadingView;

public class FSOrderInfoFragment extends BaseFragment implements
		View.OnClickListener {
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_info_orderno)
	TextView mTvInfoOrderno;
	@Bind(R.id.tv_info_ordertime)
	TextView mTvInfoOrdertime;
	@Bind(R.id.tv_info_ordermethod)
	TextView mTvInfoOrdermethod;
	@Bind(R.id.tv_lock_down)
	TextView mTvLockDown;
	@Bind(R.id.tv_lock_up)
	TextView mTvLockUp;
	@Bind(R.id.tv_order_forshow)
	TextView mTvOrderForShow;
	@Bind(R.id.tv_lock_state)
	TextView mTvLockState;
	private View mView;
	private View mLayoutDialog;
	private TextView mTvDialogTitle;
	private TextView mTvDialogContent;
	/**
	 * True when a cancel is pending and false when lowering the lock is pending. Each opening
	 * button sets it before calling showDialog.
	 */
	private boolean isOrderCancel = true;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_fsorder_info;
	}


	@Override
	public void init(View v) {
		this.mView = v;
		initView();
	}
	
	private void initView(){
		mView.findViewById(R.id.tv_order_cancel).setOnClickListener(this);
		mView.findViewById(R.id.tv_lock_down).setOnClickListener(this);
		mView.findViewById(R.id.tv_lock_up).setOnClickListener(this);
		mView.findViewById(R.id.im_back).setOnClickListener(this);;
		
		mTvTitle.setText("订单详情");
		mTvInfoOrderno.setText("订单编号: P1231313132121313213");
		CharSequence chars = MultiColor4Text.from("下单时间: 2015-00-11 15:00:00 {即开始计费时间}")
		.withSeparator("{}")
		.innerColor(getResources().getColor(R.color.orange))
		.outerColor(getResources().getColor(R.color.gray_text))
		.format();
		mTvInfoOrdertime.setText(chars);
		mTvInfoOrdermethod.setText("支付方式: 自动扣款-账户余额");
	}

	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_cancel:
			isOrderCancel = true;
			showDialog();
			break;
		case R.id.tv_lock_down:
			isOrderCancel = false;
			showDialog();
			break;
		case R.id.tv_dialog_cancel:
			mLayoutDialog.setVisibility(View.GONE);
			break;
		case R.id.tv_dialog_sure:
			// The flag still holds the value set by the button that opened the dialog.
			if(isOrderCancel){
				getActivity().finish();
			}else{
				LoadingView.show(getActivity(), R.drawable.loading, null);
				// The runnable is posted on the dialog view and runs after 1000 ms. The loading
				// view stays up until the runnable dismisses it.
				mLayoutDialog.postDelayed(new Runnable() {
					@Override
					public void run() {
						mLayoutDialog.setVisibility(View.GONE);
						mTvLockDown.setVisibility(View.GONE);
						mTvOrderForShow.setVisibility(View.INVISIBLE);//隐藏占位View
						mTvLockState.setText("车位已降锁");
						LoadingView.dismiss();
					}
				}, 1000);
			}
			break;
		case R.id.im_back:
			// Back here pops the fragment back stack and returns to the entry that was shown
			// before this fragment.
			getFragmentManager().popBackStack();
			break;
		default:
			break;
		}
	}


	private void showDialog(){
		// The views are looked up once and reused for both dialog kinds. Only the content text
		// changes between them.
		if(mLayoutDialog == null){
			mLayoutDialog = mView.findViewById(R.id.layout_dialog);
			mTvDialogTitle = (TextView) mLayoutDialog.findViewById(R.id.tv_dialog_title);
			mTvDialogContent = (TextView) mLayoutDialog.findViewById(R.id.tv_dialog_content);
			mLayoutDialog.findViewById(R.id.tv_dialog_sure).setOnClickListener(this);
			mLayoutDialog.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
		}
		mLayoutDialog.setVisibility(View.VISIBLE);
		mTvDialogTitle.setText("温馨提醒");
		if(isOrderCancel){
			mTvDialogContent.setText("您是否确定取消订单?");
		}else{
			mTvDialogContent.setText("请在您的车辆到达车位前降锁，以免他人占用。");
		}
	}

	
}
