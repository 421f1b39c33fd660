/*
 * Shows the quick-pay screen and sends the credit-card row to either a card details screen or an
 * add-card screen. On each resume it asks the server whether a card is bound, and stores the bank
 * name, the card number and a bound flag in fields that onClick later reads. The linear_pay_zfb
 * row only calls T.fail with a message, and back finishes the activity.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷支付界面
 */

public class UserFastPayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys under which the bank name and card number go into FastPayCreditCarFragment's
     * Bundle; they are public so other classes can use the same keys.
     */
    public static final String BANKNAME = "BankName";
    public static final String CARDNO = "CardNo";
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.linear_pay_zfb)
    LinearLayout mLinearPayZfb;
    @Bind(R.id.linear_addcredit)
    LinearLayout mLinearAddcredit;
    @Bind(R.id.tv_isBind)
    TextView mTvIsBind;

    /**
     * Starts false, so a tap on the card row before the first answer arrives opens the add-card
     * screen.
     */
    private boolean isBind;//true：已绑定银行卡，false:没有绑定银行卡
    private String mBankName;//银行名称
    private String mCardNo;//卡号
    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_fast_pay;
    }

    @Override
    public void init(View view) {
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        //判断用户是否绑定了银行卡
        requestHasCreditCard();
    }
    /**
     * 判断用户是否绑定了银行卡
     */
    private void requestHasCreditCard() {
        String url = InterfaceManager.requestCreditCardInfo(getActivity());
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {

            @Override
            public void onSuccessTrue(String json) {
                //是否存在银行卡
                try {
                    // The exist flag in the attributes object decides the branch. A missing key or
                    // a malformed body throws JSONException, which is only printed, leaving the
                    // label and the fields as they were.
                    boolean isExist = JsonTokenUtil.getJsonObject(json, "attributes").getBoolean("exist");
                    if (isExist){//存在；银行卡名称和卡号
                        JSONObject obj = JsonTokenUtil.getJsonObject(json, "obj");
                        // getString throws if either key is absent, and in that case isBind is
                        // never set true.
                        mBankName = obj.getString("bankName");
                        mCardNo = obj.getString("cardNo");
                        mTvIsBind.setText("已绑定");
                        isBind = true;
                    }else {
                        mTvIsBind.setText("未绑定");
                        // When no card is bound, an earlier bank name and card number stay in
                        // their fields but go unused, because isBind is false.
                        isBind = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String s) {

            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("快捷支付");
        mLinearPayZfb.setOnClickListener(this);
        mLinearAddcredit.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_back://返回
                getActivity().finish();
                break;
            case R.id.linear_pay_zfb://支付宝支付
                T.fail(getActivity(), "加班开发中..");
                break;
            case R.id.linear_addcredit://信用卡
                if (isBind){//已绑定银行卡
                    // Even with isBind true, an empty bank name or card number makes the tap do
                    // nothing.
                    if (!TextUtils.isEmpty(mBankName)&&!TextUtils.isEmpty(mCardNo)){
                        FastPayCreditCarFragment creditCarFragment = new FastPayCreditCarFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString(BANKNAME, mBankName);
                        bundle.putString(CARDNO, mCardNo);
                        creditCarFragment.setArguments(bundle);
                        showFragment(R.id.container, creditCarFragment, "FastPayCreditCarFragment", true);
                    }
                }else {//没有绑定
                    showFragment(R.id.container, new FastPayAddCreditFragment(),
                            "FastPayAddCreditFragment", true);
                }
                break;
        }
    }
}
