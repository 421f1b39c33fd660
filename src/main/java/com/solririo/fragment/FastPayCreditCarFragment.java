/*
 * Shows the user's bound credit card, read from the fragment arguments, and offers a bottom sheet
 * to change or delete it. Tapping the card row reveals the sheet. Change opens the add-card
 * fragment, and delete sends a request that, on success, shows a confirmation overlay whose button
 * pops this screen. The root view saved in init is shared with later steps that look up views
 * ButterKnife does not bind, so init must run before any click.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

public class FastPayCreditCarFragment extends BaseFragment implements View.OnClickListener {
	@Bind(R.id.tv_bindedBank) TextView mTvBindedBank;
	@Bind(R.id.tv_bindedBankType) TextView mTvBindedBankType;
	@Bind(R.id.tv_bindedNum) TextView mTvBindedNum;
	@Bind(R.id.im_bindedBank) ImageView mImBindedBank;//绑定的信用卡银行对应的图片
	@Bind (R.id.im_back) ImageButton mImBack;
	@Bind(R.id.tv_title) TextView mTvTitle;
	@Bind(R.id.layout_credit_card)
	View mLayoutCreditCard;
	@Bind(R.id.tv_select_dialog_one)
	TextView mTvSelectDialogOne;
	@Bind(R.id.tv_select_dialog_two)
	TextView mTvSelectDialogTwo;
	@Bind(R.id.tv_select_dialog_three)
	TextView mTvSelectDialogThree;

	@Bind(R.id.layout_select_dialog_content)
	LinearLayout mLayoutSelectDialogContent;
	/**
	 * view holds the root passed to init. mLayoutSelectDialogBg is the sheet's backdrop, and its
	 * visibility alone decides whether the sheet counts as open.
	 */
	private View view,mLayoutSelectDialogBg;
	@Override
	public int getLayoutId() {
		return R.layout.fragment_fast_pay_credit_car;
	}

	@Override
	public void init(View view) {
		this.view=view;
		initView();
	}
	private void initView(){
		mTvTitle.setText("信用卡");
		// This view is looked up by hand from the saved root, so the line depends on init storing
		// view first.
		mLayoutSelectDialogBg = view.findViewById(R.id.layout_credit_card_delect);
		mImBack.setOnClickListener(this);
		mLayoutCreditCard.setOnClickListener(this);
		mTvSelectDialogOne.setOnClickListener(this);
		mTvSelectDialogOne.setText("更换");
		mTvSelectDialogTwo.setOnClickListener(this);
		mTvSelectDialogTwo.setText("删除");
		mTvSelectDialogTwo.setTextColor(getResources().getColor(R.color.red));
		mTvSelectDialogThree.setOnClickListener(this);
		mTvSelectDialogThree.setText("取消");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the card on every resume, including after coming back from the add-card screen,
		// which puts a changed card into the arguments.
		getCardInfo();
	}

	private void getCardInfo() {
		Bundle bundle = getArguments();
		// The keys come from UserFastPayFragment's constants, so whoever opens this screen must
		// put both values into the arguments under those names.
		String bankName = bundle.getString(UserFastPayFragment.BANKNAME);
		String cardNo = bundle.getString(UserFastPayFragment.CARDNO);
		int i = 0;
		// The first entry of C.BANK_NAME that contains the argument bank name wins, and its index
		// i picks the matching C.BANK_PIC entry. For example, a match at the third entry gives i =
		// 2. If nothing matches, the views keep their layout text.
		for (String name : C.BANK_NAME) {
			if (name.contains(bankName)) {
				mTvBindedBank.setText(name);
				mImBindedBank.setBackgroundResource(C.BANK_PIC[i]);
				// The card number argument is appended as given after three masked groups.
				mTvBindedNum.setText("****  ****  ****  " + cardNo);
				break;
			}
			i++;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_credit_card:
				if (mLayoutSelectDialogBg.getVisibility() != View.VISIBLE) {
					// 显示，且播放进入动画
					mLayoutSelectDialogBg.setVisibility(View.VISIBLE);
					// Any animation still attached from an earlier close is cleared before the
					// in-animation is set.
					mLayoutSelectDialogContent.clearAnimation();
					mLayoutSelectDialogContent.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.layout_in));
				}
				break;
			// tv_setfinish sits in the delete-success dialog. Its listener is attached in
			// setDeleteSuccessLayout.
			case R.id.tv_setfinish:
				getFragmentManager().popBackStack();
				break;
			case R.id.tv_select_dialog_one:
				showFragment(R.id.container,new FastPayAddCreditFragment(),
						"FastPayAddCreditFragment",true);
				// The sheet is hidden once the add-card fragment is shown, so it is not left open
				// when this screen returns.
				mLayoutSelectDialogBg.setVisibility(View.GONE);
				mLayoutSelectDialogContent.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.layout_out));
				break;
			case R.id.tv_select_dialog_two:
				requestCardDelete();
				break;
			case R.id.tv_select_dialog_three:
				if (mLayoutSelectDialogBg.getVisibility() == View.VISIBLE) {
					// 隐藏，且播放退出动画
					mLayoutSelectDialogBg.setVisibility(View.GONE);
					mLayoutSelectDialogContent.clearAnimation();
					mLayoutSelectDialogContent.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.layout_out));
				}
				break;
			case R.id.im_back:
				getFragmentManager().popBackStack();
				break;
			default:
				break;
		}
	}

	private void requestCardDelete() {
		String url= InterfaceManager.requestCreditCardDelete(getActivity());
		ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
			@Override
			public void onSuccessTrue(String s) {
				setDeleteSuccessLayout();
			}

			@Override
			public void onSuccessFalse(String s) {
				T.fail(getActivity(), "信用卡删除失败!");
			}
		});
	}

	/**
	 * 信用卡删除中添加弹出框爱加载动画
	 */
	private void setDeleteSuccessLayout() {
		// Finds the success overlay under the saved root and wires its finish button to this click
		// handler, whose tv_setfinish case pops the screen. It then fills in the message, shows
		// the panel with the activity_alpha_0_100 animation and hides the selection sheet.
		View layout_dialog=view.findViewById(R.id.layout_dialog_delect_success);
		View finishLayout=layout_dialog.findViewById(R.id.rely_setfinish);
		finishLayout.findViewById(R.id.tv_setfinish).setOnClickListener(this);
		((TextView)finishLayout.findViewById(R.id.tv_warming)).setText("信用卡删除成功!");
		layout_dialog.setVisibility(View.VISIBLE);
		finishLayout.setVisibility(View.VISIBLE);
		finishLayout.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_0_100));
		mLayoutSelectDialogBg.setVisibility(View.GONE);
	}
}
