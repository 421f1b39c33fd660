/*
 * Shows one order and, when the order is pending, lets the user pay it. The "order_state" extra
 * chooses the mode: 1 gives a read-only detail, and 0 gives the payment screen with four
 * selectable modes. Selecting a row sets selectModel and moves the tick. The pay button calls
 * payMethod, which either opens the password panel for the wallet or sends the other modes through
 * payBySDK to their own screens. The panel either verifies an existing password and then calls
 * requestOrderPay, or runs the two-entry set flow ending in requestPwdSet. mParkCost and
 * mUserMoney are filled by showOrder, mUserMoney is refreshed by onResume, and payMethod reads
 * both.
 */
package com.solririo.fourthvs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.lib.utils.MultiColor4Text;
import com.lib.utils.WindowSoftInput;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.alipay.AlipayActivity;
import com.solririo.fourthvs.union.UnionActivity;
import com.solririo.fourthvs.wxapi.WeiXin;
import com.solririo.utils.ActivityManager;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;

import custom.view.RoundInputView;

import model.Model_Order;

import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These values are also indexes into mImList, so they must stay 0 to 3 in the same order as
     * that array.
     */
    private static final int PAYMODE_WALLET=0,PAYMODE_ZHB=1,PAYMODE_WX=2,PAYMODE_YL=3;

    @Bind(R.id.roundInputView)
    RoundInputView mRoundInputView;
    @Bind(R.id.tv_cancel)
    TextView mTvCancel;
    @Bind(R.id.tv_sure)
    TextView mTvPasswordSure;
    @Bind(R.id.tv_setfinish)
    TextView mTvSetfinish;
    @Bind(R.id.rely_setfinish)
    LinearLayout mRelySetfinish;
    @Bind(R.id.tv_passwordtitle)
    TextView mTvPasswordtitle;
    @Bind(R.id.rely_set)
    LinearLayout mRelySet;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.im_wallet)
    ImageView mImWallet;
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.linear_wallet)
    RelativeLayout mLinearWallet;
    @Bind(R.id.im_zfb)
    ImageView mImZfb;
    @Bind(R.id.linear_zfb)
    RelativeLayout mLinearZfb;
    @Bind(R.id.im_wx)
    ImageView mImWx;
    @Bind(R.id.linear_wx)
    RelativeLayout mLinearWx;
    @Bind(R.id.im_yl)
    ImageView mImYl;
    @Bind(R.id.linear_yl)
    RelativeLayout mLinearYl;
    @Bind(R.id.btn_sure)
    TextView mTvPay;
    @Bind(R.id.tv_recharge_cancel)
    TextView mTvRechargeCancel;
    @Bind(R.id.tv_recharg_sure)
    TextView mTvRechargSure;
    @Bind(R.id.layout_charge_warming)
    LinearLayout mLayoutChargeWarming;
    private View mLayout_recharge;


    /**
     * Holds 1 for a finished order, 0 for a pending one, and -1 when the extra is missing. Any
     * value other than 0 or 1 leaves only the back button wired.
     */
    private int mOrderState;    //订单状态
    private String mParkCost;  //支付价格
    private int selectModel = PAYMODE_WALLET;    //0=钱包,1=支付宝,2=微信,3=银联

    private ImageView[] mImList;
    /**
     * True while the set flow waits for the first of its two entries. setPassword clears it and
     * clearSetPassword restores it.
     */
    private boolean isFirst = true;
    /**
     * Starts from the order and becomes true after requestPwdSet succeeds. The tv_sure click uses
     * it to choose between verifying and setting the password.
     */
    boolean hasPwdSet = false;
    private String mFirstPassword;

    /**
     * -1 means no order has been loaded; requestOrderPay refuses to pay while it holds. The id is
     * kept as a double and passed that way to the SDK screens.
     */
    private double mOrderId=-1;
    private String mUserMoney;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must run before initView, because initView reads the bound fields.
        ButterKnife.bind(this);
        initView();
        ActivityManager.addActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityManager.finish();
        mImList=null;
    }

    private void initView() {

        //返回
        mImBack.setOnClickListener(this);

        //根据订单状态设置数据
        Intent intent = getIntent();
        if (intent != null) {
            // The -1 default matches neither branch below.
            mOrderState = intent.getIntExtra("order_state", -1);

            Model_Order order = (Model_Order) intent.getSerializableExtra("order");
            // In detail mode no payment listeners are attached and mImList stays null, so
            // changeImage is never reached.
            if (mOrderState == 1 && order != null) {
                mTvTitle.setText("订单详情");
                View layout_pay = findViewById(R.id.layout_pay);
                layout_pay.setVisibility(View.GONE);
                View linear_pay_btn = findViewById(R.id.linear_pay_btn);
                linear_pay_btn.setVisibility(View.GONE);

                showOrder(order);
            }

            if (mOrderState == 0 && order!=null) {
                mTvTitle.setText("支付订单");
                // This also looks up mLayout_recharge, which setLayoutVisible needs, and it runs
                // before any of the panel listeners can fire.
                setPassWordLayout();

                //添加监听
                mLinearWallet.setOnClickListener(this);
                mLinearWx.setOnClickListener(this);
                mLinearYl.setOnClickListener(this);
                mLinearZfb.setOnClickListener(this);
                mTvPay.setOnClickListener(this);
                // The order must match PAYMODE_WALLET..PAYMODE_YL, because changeImage shows the
                // tick whose array index equals selectModel.
                mImList = new ImageView[]{mImWallet, mImZfb, mImWx, mImYl};

                findViewById(R.id.ll_curpay_up_line).setVisibility(View.GONE);
                findViewById(R.id.ll_curpay).setVisibility(View.GONE);
                showOrder(order);
            }

        }

    }


    /**
     * Fills the order views and sets mOrderId, hasPwdSet, mParkCost and mUserMoney for later
     * steps. It is called only with mOrderState at 0 or 1, so mParkCost is always assigned.
     */
    private void showOrder(Model_Order order) {

        hasPwdSet = order.isPayPwdSet();
        mOrderId = order.getId();

        String parkName = order.getParkName();
        String price = order.getPrice();
        String startTime = order.getStartTime();
        String parkCostTime = order.getParkCostTime();
        String plateNo = order.getPlateNo();
        int ticketMoney = order.getTicketMoney();

        String ticketText="";
        // With ticketMoney 5 the text is "-5.0元"; with 0 it is "无".
        if (ticketMoney==0){
            ticketText="无";
        }else{
            ticketText="-"+ticketMoney+".0元";
        }

        String state = "";
        if (mOrderState == 0) {
            state = "待支付";
            mParkCost = order.getParkCost() + "";
        }

        // For a finished order, the shown amount is built from getParkCost() and getParkPaid() in
        // one expression, and only then turned into a String.
        if (mOrderState == 1) {
            state = "已完成";
            mParkCost = (order.getParkCost()+order.getParkPaid())+"";
        }

        TextView tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        // The braces mark the state word. It gets the inner orange colour and the label gets the
        // outer gray colour.
        CharSequence chars = MultiColor4Text.from("订单状态:{" + state + "}")
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.orange))
                .outerColor(getResources().getColor(R.color.gray_text))
                .format();
        tv_order_state.setText(chars);

        TextView tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_price.setText(mParkCost);

        TextView tv_parkName = (TextView) findViewById(R.id.tv_order_spaceName);
        tv_parkName.setText(parkName);

        TextView tv_price = (TextView) findViewById(R.id.tv_order_spacePrice);
        tv_price.setText(price);

        TextView tv_startTime = (TextView) findViewById(R.id.tv_order_spaceInTime);
        tv_startTime.setText(startTime);

        TextView tv_parkCostTime = (TextView) findViewById(R.id.tv_order_spaceParkTime);
        tv_parkCostTime.setText(parkCostTime);

        TextView tv_order_carnum = (TextView) findViewById(R.id.tv_order_carnum);
        tv_order_carnum.setText(plateNo);

        TextView tv_order_conpous = (TextView) findViewById(R.id.tv_order_conpous);
        tv_order_conpous.setText(ticketText);

        TextView tv_orderMoney_up = (TextView) findViewById(R.id.tv_order_money_up);
        TextView tv_orderMoney = (TextView) findViewById(R.id.tv_order_money);
        // The amount is split at the dot, with the dot escaped because split takes a regex. For
        // example, "12.5" shows "12" in both money views and ".5" in both point views. Without a
        // dot, the whole string goes to the two money views and the point views are left
        // unchanged.
        if (mParkCost.contains(".")) {
            TextView tv_orderMoneyPoint = (TextView) findViewById(R.id.tv_order_money_point);
            TextView tv_orderMoneyPoint_up = (TextView) findViewById(R.id.tv_order_money_point_up);
            String[] moneys = mParkCost.split("\\.");

            tv_orderMoney.setText(moneys[0]+"");
            tv_orderMoneyPoint.setText("."+moneys[1]);

            tv_orderMoney_up.setText(moneys[0]+"");
            tv_orderMoneyPoint_up.setText("." + moneys[1]);

        } else {
            tv_orderMoney.setText(mParkCost);
            tv_orderMoney_up.setText(mParkCost);
        }

        // The cached balance is shown first. onResume, which follows onCreate, then requests a
        // fresh value that replaces it.
        mUserMoney = SpUtil.getUserMoney(this);
        mTvBalance.setText("￥" + mUserMoney);
    }


    private void setPassWordLayout(){
        mTvRechargeCancel.setOnClickListener(this);
        mTvRechargSure.setOnClickListener(this);
        mLayout_recharge = findViewById(R.id.layout_recharge);
        mTvCancel.setOnClickListener(this);
        mTvPasswordSure.setOnClickListener(this);
        mTvSetfinish.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Every clickable view of both panels routes through this one switch by id.
        switch (v.getId()) {
            case R.id.btn_sure:
                payMethod();
                break;
            case R.id.linear_wallet:    //钱包
                selectModel = PAYMODE_WALLET;
                changeImage();
                break;
            case R.id.linear_zfb:   //支付宝
                selectModel = PAYMODE_ZHB;
                changeImage();
                break;
            case R.id.linear_wx:    //微信
                selectModel = PAYMODE_WX;
                changeImage();
                break;
            case R.id.linear_yl:    //银联
                selectModel = PAYMODE_YL;
                changeImage();
                break;
            case R.id.tv_recharge_cancel:   //余额不足,取消
                // Passing GONE for all four parts closes whichever panel is open.
                setLayoutVisible(View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.tv_recharg_sure: //余额不足,充值
                // The activity is removed from ActivityManager before RechargeActivity opens. When
                // the user returns, onResume fetches the new balance.
                ActivityManager.remove(this);
                startActivity(new Intent(this, RechargeActivity.class));
                setLayoutVisible(View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.tv_cancel: //取消输入密码
                // Resets the set flow, so the next time the panel opens it starts again from the
                // first entry.
                clearSetPassword();
                setLayoutVisible(View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.tv_sure:    //确定/下一步
                if (hasPwdSet) {
                    verifyPwd();
                } else {
                    setPassword();
                }
                break;
            case R.id.tv_setfinish:  //完成
                WindowSoftInput.hide(this, mRoundInputView);  //隐藏键盘
                setLayoutVisible(View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.im_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 验证支付密码
     */
    private void verifyPwd() {
        // The entered digits go into the verify URL. Only a positive reply moves on to
        // requestOrderPay, while a negative one dismisses the loading view and leaves the panel
        // open for another try.
        String pwd = mRoundInputView.getText().toString();
        String url = InterfaceManager.requestPwdSetVerify(this, pwd);
        LoadingView.show(this, 0, null);
        ConnectUtil.get(this, url, String.class, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                requestOrderPay();  //验证成功,请求支付
            }

            @Override
            public void onSuccessFalse(String s) {
                LoadingView.dismiss();
                T.fail(PayOrderActivity.this, "验证失败，请重新输入!");
            }
        });

    }

    /**
     * 请求订单支付
     */
    private void requestOrderPay() {
        if (mOrderId==-1){
            T.fail(this,"获取订单Id失败");
            return;
        }
        // The order id is held as a double and converted to int for the wallet URL.
        String url = InterfaceManager.requestOrderPayForWallet(this, (int)mOrderId);
        ConnectUtil.get(this, url, String.class, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {

                try {
                    // The balance returned after payment is cached before OrderFinishActivity
                    // opens. If parsing throws a JSONException, the trace is printed and the
                    // screen stays as it is.
                    JSONObject obj = JsonTokenUtil.getJsonObject(s,"obj");
                    double userMoney = obj.getDouble("userMoney");
                    SpUtil.setUserMoney(PayOrderActivity.this,userMoney+"");

                    Intent it=new Intent(PayOrderActivity.this,OrderFinishActivity.class);
                    showActivity(it);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(PayOrderActivity.this,"订单支付失败");
            }


            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                T.fail(PayOrderActivity.this,"网络异常，请稍后重试!");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, including after the SDK screens
        // or RechargeActivity.
        requestBalance();
    }

    /**
     * 请求用户余额
     */
    private void requestBalance() {
        String url = InterfaceManager.requestBalance(this);
        ConnectUtil.get(this, url, String.class, new MyIVolleyListener<String>() {

            @Override
            public void onSuccessTrue(String json) {
                try {
                    // Converting the double to a String gives, for example, 10 to "10.0" and 12.5
                    // to "12.5". This string is cached, shown, and later parsed by payMethod.
                    JSONObject obj = JsonTokenUtil.getJsonObject(json,"obj");
                    double money = obj.getDouble("money");
                    String strMoney=money+"";
                    SpUtil.setUserMoney(PayOrderActivity.this,strMoney);
                    mUserMoney = strMoney;
                    mTvBalance.setText("￥"+strMoney);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String s) {
               T.fail(PayOrderActivity.this,"余额获取失败！");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                // On network failure the cached value is shown, with the "￥" prefix of the
                // other paths.
                mTvBalance.setText("￥"+SpUtil.getUserMoney(PayOrderActivity.this));
                T.fail(PayOrderActivity.this,"网络异常，请稍后重试!");
            }
        });
    }

    /**
     * 进行支付逻辑
     */
    private void payMethod() {
        // mUserMoney is read in showOrder and renewed by onResume's balance refresh. Both strings
        // must parse as numbers, or Double.parseDouble throws.
        double userMoney = Double.parseDouble(mUserMoney);
        double costMoney = Double.parseDouble(mParkCost);
        // For the wallet with a password set, a balance of at least the cost opens the panel in
        // verify mode, and so does a balance from -20 to 0. For example, a balance of -10 against
        // a cost of 8 opens the panel, while a balance of 5 against a cost of 8 falls through to
        // the warning. With no password set, the panel opens with the set-mode texts.
        if (selectModel == PAYMODE_WALLET) { //钱包支付
            //判断是否设置密码
            if (hasPwdSet) {
                if (userMoney >= costMoney) {    //余额大于消费
                    mTvPasswordSure.setText("确定");
                    mTvPasswordtitle.setText("请输入支付密码");
                    WindowSoftInput.show(this, mRoundInputView);
                    // The arguments are in setLayoutVisible's order: rely_set shown, the finish
                    // row hidden, the recharge container shown, and the warning hidden.
                    setLayoutVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                } else if (userMoney >= -20d && userMoney <= 0d) { //余额处于-20到0之间
                    mTvPasswordSure.setText("确定");
                    mTvPasswordtitle.setText("请输入支付密码");
                    WindowSoftInput.show(this, mRoundInputView);
                    setLayoutVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
                } else { //余额不足
                    // Shows the warning inside the recharge container, whose two buttons either
                    // close it or open RechargeActivity.
                    setLayoutVisible(View.GONE, View.GONE, View.VISIBLE, View.VISIBLE);
                }
            } else {
                WindowSoftInput.show(this, mRoundInputView);
                setLayoutVisible(View.VISIBLE, View.GONE, View.VISIBLE, View.GONE);
            }
        } else {
           payBySDK(costMoney);
        }
    }

    /**
     * 支付宝/微信/银联支付
     */
    private void payBySDK(double costMoney){
        //首先判断，如果用户支付的钱<=0，无法进行后面的支付操作
        if (0D >= costMoney) {
            T.fail(this, "支付费用须大于0元。");
        } else {
            //显示加载框
            LoadingView.show(this, 0, null);

            if (selectModel == PAYMODE_ZHB) { //支付宝支付
                Intent it = new Intent(this, AlipayActivity.class);
                //带入订单ID和支付模式
                it.putExtra(RechargeActivity.PAY_ORDERID_AND_FEE, mOrderId);
                it.putExtra(RechargeActivity.PAY_MODE, RechargeActivity.MODE_PAY);
                showActivity(it);
            } else if (selectModel == PAYMODE_WX) { //微信支付
                // The IWXAPI is created with a null app id only to check that the client is
                // installed and that its API is supported. If the check fails, the loading view is
                // dismissed here.
                IWXAPI wxApi = WXAPIFactory.createWXAPI(this, null);
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) { //检查是否安装并支持微信客户端
                    //开始支付
                   new WeiXin(this, mOrderId, RechargeActivity.MODE_PAY);
                } else {
                    LoadingView.dismiss();
                   T.fail(this, "您尚未安装微信客户端！");
                }

            } else if (selectModel == PAYMODE_YL) { //银联支付
                //判断金额是否大于1
                if (1D > costMoney) {
                    LoadingView.dismiss();
                    T.fail(this, "银联支付费用须大于1元。");
                } else {
                    Intent it = new Intent(this, UnionActivity.class);
                    //带入订单ID和支付模式
                    it.putExtra(RechargeActivity.PAY_ORDERID_AND_FEE, mOrderId);
                    it.putExtra(RechargeActivity.PAY_MODE, RechargeActivity.MODE_PAY);
                    showActivity(it);
                }
            }
        }
    }

    /**
     * 设置支付密码
     */
    private void setPassword() {
        // Only input of exactly six characters is accepted. The first entry is stored, the circles
        // are cleared and isFirst turns false; the second entry is then compared with
        // TextUtils.equals. On a mismatch, isFirst stays false and the input is not cleared, so
        // the next try is compared against the same first entry.
        String text = mRoundInputView.getText().toString();
        if (6 == text.length()) {
            if (isFirst) {
                mTvPasswordSure.setText("确定");
                mTvPasswordtitle.setText("输入再次验证");
                mFirstPassword = text;
                mRoundInputView.clearPwdCircle();
                isFirst = false;
            } else {
                if (TextUtils.equals(mFirstPassword, text)) { //两次输入一致
                    requestPwdSet();
                } else {
                   T.fail(this, "两次的支付密码不一致！");
                }
            }

        } else {
            T.fail(this, "请输入6位支付密码！");
        }
    }


    /**
     * 发送设置支付密码请求
     */
    private void requestPwdSet() {

        // mFirstPassword equals the second entry at this point, since the two were compared before
        // this call.
        String url = InterfaceManager.requestPwdSet(this, mFirstPassword);
        LoadingView.show(this, 0, null);
        ConnectUtil.get(this, url, String.class, new MyIVolleyListener<String>() {

            @Override
            public void onSuccessTrue(String s) {

                // Setting hasPwdSet makes the next tv_sure click verify instead of set. The layout
                // then swaps rely_set for the finish row inside the still-visible recharge
                // container, and tv_setfinish closes it.
                hasPwdSet = true;
                clearSetPassword();
                setLayoutVisible(View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
            }

            @Override
            public void onSuccessFalse(String s) {
               T.fail(PayOrderActivity.this, "设置失败,请稍后重试!");
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
               T.fail(PayOrderActivity.this, "网络异常,请稍后重试!");
            }
        });


    }

    /**
     * 修改布局中相关控件的显示状态
     */
    private void setLayoutVisible(int relySetVisibility, int relySetFinishVisibility, int rechargeVisibility, int chargeWarmingVisibility) {
        // The argument order matters: rely_set, then rely_setfinish, then the recharge container,
        // then the warning. mLayout_recharge is assigned only in setPassWordLayout.
        mRelySet.setVisibility(relySetVisibility);
        mRelySetfinish.setVisibility(relySetFinishVisibility);
        mLayout_recharge.setVisibility(rechargeVisibility);
        mLayoutChargeWarming.setVisibility(chargeWarmingVisibility);
    }

    /**
     * 清除数据
     */
    private void clearSetPassword() {
        // Restores the set-mode texts and the first-entry state, so that setPassword starts over
        // with the "下一步" step.
        mTvPasswordSure.setText("下一步");
        mTvPasswordtitle.setText("请设置支付密码");
        mRoundInputView.clearPwdCircle();
        mFirstPassword = "";
        isFirst = true;
        WindowSoftInput.hide(this, mRoundInputView);  //隐藏键盘
    }


    /**
     * 改变勾图片
     */
    private void changeImage() {
        // Exactly one tick is shown, the one whose index equals selectModel. For example,
        // PAYMODE_WX (2) shows mImWx and hides the other three.
        int length = mImList.length;
        for (int i = 0; i < length; i++) {
            ImageView im = mImList[i];
            if (i == selectModel) {
                im.setVisibility(View.VISIBLE);
            } else {
                im.setVisibility(View.GONE);
            }
        }
    }
}
