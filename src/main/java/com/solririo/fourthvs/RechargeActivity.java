/*
 * Lets the user pick a top-up amount and a payment channel, then hands the amount to that channel.
 * Every click arrives in onClick, which stores the choice in moneyChoosePos or payChoosePos and
 * redraws the selection. reCharge turns moneyChoosePos into a fixed amount or parses the typed
 * one, and rejects zero. It then shows a loading view and starts the Alipay or UnionPay screen
 * with the amount and recharge mode as extras, or builds a WeiXin object. ButterKnife.bind fills
 * the view fields in onCreate, so initView has to run after it.
 */
package com.solririo.fourthvs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lib.utils.MultiColor4Text;
import com.lib.utils.WindowSoftInput;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solririo.fourthvs.alipay.AlipayActivity;
import com.solririo.fourthvs.union.UnionActivity;
import com.solririo.fourthvs.wxapi.WeiXin;
import com.solririo.utils.ActivityManager;
import com.solririo.utils.LoadingView;
import com.solririo.utils.T;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.linear_recharge)
	LinearLayout mLinearOther;

	@Bind(R.id.tv_charge_tip)
	TextView mTvChargeTip;

	@Bind(R.id.im_back)
	ImageButton mImBack;

	@Bind(R.id.tv_title)
	TextView mTvTitle;

	@Bind(R.id.tv_50)
	TextView mTv50;
	@Bind(R.id.tv_100)
	TextView mTv100;
	@Bind(R.id.tv_200)
	TextView mTv200;
	@Bind(R.id.tv_300)
	TextView mTv300;
	@Bind(R.id.tv_500)
	TextView mTv500;
	@Bind(R.id.tv_other)
	TextView mTvOther;

	@Bind(R.id.ed_recharge)
	EditText mEdRecharge;

	@Bind(R.id.im_mywallet_zfb)
	ImageView mImMywalletZfb;
	@Bind(R.id.linear_wallet_zfb)
	LinearLayout mLinearWalletZfb;

	@Bind(R.id.im_mywallet_wx)
	ImageView mImMywalletWx;
	@Bind(R.id.linear_wallet_wx)
	LinearLayout mLinearWalletWx;

	@Bind(R.id.im_mywallet_yl)
	ImageView mImMywalletYl;
	@Bind(R.id.linear_wallet_yl)
	LinearLayout mLinearWalletYl;

	@Bind(R.id.btn_recharge)
	TextView mBtnRecharge;

	/**
	 * Index into mTvList of the chosen amount button. The starting value -1 means none yet, and
	 * reCharge treats it like the custom-amount case.
	 */
	private int moneyChoosePos = -1;
	/**
	 * Amount buttons in the order 50, 100, 200, 300, 500, other, matching the indexes onClick
	 * stores in moneyChoosePos.
	 */
	private TextView[] mTvList;
	private ImageView[] mChoosePayList;
	/**
	 * One of the RECHARGE_* constants, which also index mChoosePayList, so they must keep the values
	 * 0, 1 and 2.
	 */
	private int payChoosePos = RECHARGE_ALIPAY;
	private final static int RECHARGE_ALIPAY = 0;
	private final static int RECHARGE_WECHAT = 1;
	private final static int RECHARGE_UNION = 2;
	/**
	 * Extra key that carries the amount as a double in both outgoing intents.
	 */
	public static final String PAY_ORDERID_AND_FEE = "pay_orderid_and_fee";
	public static final String PAY_MODE = "pay_mode";
	public static final String MODE_RECHARGE = "recharge";
	public static final String MODE_PAY = "payment";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		// Binding has to come before initView, which uses the bound fields at once.
		ButterKnife.bind(this);
		initView();
		ActivityManager.addActivity(this);
	}

	private void initView() {
		mTvTitle.setText("充值");
		mImBack.setOnClickListener(this);
		mBtnRecharge.setOnClickListener(this);
		mTvList = new TextView[] { mTv50, mTv100, mTv200, mTv300, mTv500,
				mTvOther };
		for (TextView tv : mTvList) {
			tv.setOnClickListener(this);
		}
		// The brace pair that wraps 50元 in the text is also passed as the separator, and the
		// orange and gray colors are given as inner and outer.
		CharSequence tip = MultiColor4Text.from("确保账户余额满{50元},才能停车")
				.withSeparator("{}").innerColor(getResources().getColor(R.color.orange))
				.outerColor(getResources().getColor(R.color.gray_text)).format();
		mTvChargeTip.setText(tip);

		mLinearWalletZfb.setOnClickListener(this);
		mLinearWalletWx.setOnClickListener(this);
		mLinearWalletYl.setOnClickListener(this);
		// Only the array is built here, and no check mark is redrawn until a channel row is
		// clicked, so the starting marks come from the layout.
		mChoosePayList = new ImageView[] { mImMywalletZfb, mImMywalletWx,
				mImMywalletYl };

	}

	@Override
	public void onClick(View v) {
		// Amount cases store an index and redraw the buttons, and channel cases store a RECHARGE_*
		// value and redraw the marks. Nothing is paid until btn_recharge.
		switch (v.getId()) {
		case R.id.tv_50:
			moneyChoosePos = 0;
			changeBtnBackground();
			break;
		case R.id.tv_100:
			moneyChoosePos = 1;
			changeBtnBackground();
			break;
		case R.id.tv_200:
			moneyChoosePos = 2;
			changeBtnBackground();
			break;
		case R.id.tv_300:
			moneyChoosePos = 3;
			changeBtnBackground();
			break;
		case R.id.tv_500:
			moneyChoosePos = 4;
			changeBtnBackground();
			break;
		case R.id.tv_other:
			moneyChoosePos = 5;
			changeBtnBackground();
			break;
		case R.id.linear_wallet_zfb:
			payChoosePos = RECHARGE_ALIPAY;
			changePayChoose();
			break;
		case R.id.linear_wallet_wx:
			payChoosePos = RECHARGE_WECHAT;
			changePayChoose();
			break;
		case R.id.linear_wallet_yl:
			payChoosePos = RECHARGE_UNION;
			changePayChoose();
			break;
		case R.id.btn_recharge:
			reCharge();
			break;
		case R.id.im_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Resolves the amount, then routes by payChoosePos. For example, moneyChoosePos 3 gives 300
	 * without reading the text field. Either -1 or 5 reads mEdRecharge, where empty text becomes
	 * "0" and so ends at the zero-amount toast.
	 */
	private void reCharge() {
		double chargeMoney = 0;
		if (moneyChoosePos == 0)
			chargeMoney = 50;
		else if (moneyChoosePos == 1)
			chargeMoney = 100;
		else if (moneyChoosePos == 2)
			chargeMoney = 200;
		else if (moneyChoosePos == 3)
			chargeMoney = 300;
		else if (moneyChoosePos == 4)
			chargeMoney = 500;
		else {
			String money = mEdRecharge.getText().toString();
			if (TextUtils.isEmpty(money))
				money = "0";
			chargeMoney = Double.parseDouble(money);
		}

		// Only an exact zero is rejected here; the UnionPay branch applies its own lower bound of
		// 1.
		if (chargeMoney == 0)
			T.fail(this, "充值金额须大于0元。");
		else {
			// The loading view is shown before any channel is picked. The WeChat-missing and the
			// UnionPay-below-1 paths dismiss it again.
			LoadingView.show(this, 0, null);
			if (payChoosePos == RECHARGE_ALIPAY) {
				Intent it = new Intent(this, AlipayActivity.class);
				it.putExtra(PAY_ORDERID_AND_FEE, chargeMoney);
				it.putExtra(PAY_MODE, MODE_RECHARGE);
				showActivity(it);
			} else if (payChoosePos == RECHARGE_WECHAT) {
				IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
				if (iwxapi.isWXAppInstalled() && iwxapi.isWXAppSupportAPI()) {
					// On WeChat the payment is started by constructing WeiXin with the amount and
					// mode, and the instance is not kept.
					new WeiXin(this, chargeMoney, MODE_RECHARGE);
				} else {
					LoadingView.dismiss();
					T.fail(this, "您尚未安装微信客服端！");
				}
			} else if (payChoosePos == RECHARGE_UNION) {
				// For example, 0.5 passes the zero check above but stops here, and the loading
				// view shown earlier is dismissed.
				if (chargeMoney < 1) {
					LoadingView.dismiss();
					T.fail(this, "银联充值金额须大于等于1元。");
				} else {
					Intent it = new Intent(this, UnionActivity.class);
					it.putExtra(PAY_ORDERID_AND_FEE, chargeMoney);
					it.putExtra(PAY_MODE, MODE_RECHARGE);
					showActivity(it);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ActivityManager.finish();
		mTvList = null;
		mChoosePayList = null;
	}

	/**
	 * Shows the mark whose index equals payChoosePos and hides the others with INVISIBLE, which
	 * keeps their space. Picking WeChat (1) shows only mImMywalletWx.
	 */
	private void changePayChoose() {
		int length = mChoosePayList.length;
		for (int i = 0; i < length; i++) {
			ImageView im = mChoosePayList[i];
			if (payChoosePos == i)
				im.setVisibility(View.VISIBLE);
			else
				im.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Gives the button at moneyChoosePos the pressed shape and white text, and every other button
	 * the normal shape and gray text. It then shows or hides the custom-amount row. Tapping tv_200
	 * stores 2, so only mTv200 is highlighted.
	 */
	private void changeBtnBackground() {
		int length = mTvList.length;
		for (int i = 0; i < length; i++) {
			TextView chooseTv = mTvList[i];
			if (moneyChoosePos == i) {
				chooseTv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.shape_gridview_btn_press));
				chooseTv.setTextColor(getResources().getColor(R.color.white));
			} else {
				chooseTv.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.shape_gridview_btn_normal));
				chooseTv.setTextColor(getResources().getColor(R.color.gray_text));
			}

		}
		// Index 5 is the other button. The row only animates in when it was GONE, so tapping other
		// twice neither replays the animation nor clears the typed amount.
		if (moneyChoosePos == 5) {
			if (View.GONE == mLinearOther.getVisibility()) {
				Animation in = AnimationUtils.loadAnimation(this,
						R.anim.layout_recharge_in);
				mLinearOther.setVisibility(View.VISIBLE);
				mLinearOther.startAnimation(in);
				mEdRecharge.setText("");
				WindowSoftInput.show(this, mEdRecharge);
			}
		} else {
			// Leaving other hides the row and the keyboard but keeps the typed text. reCharge
			// ignores that text for indexes 0 to 4, and the text is cleared when the row
			// reappears.
			if (mLinearOther.getVisibility() == View.VISIBLE) {
				Animation out = AnimationUtils.loadAnimation(this,
						R.anim.layout_recharge_out);
				mLinearOther.setVisibility(View.GONE);
				mLinearOther.startAnimation(out);
				WindowSoftInput.hide(this, mEdRecharge);
			}
		}
	}

}
