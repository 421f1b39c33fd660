/*
 * Shows a form for binding a credit card and posts it to the server once every field passes its
 * checks. The user picks the issuing bank on a separate bank-list screen, which reports back
 * through onResult. The expiry comes from a year/month wheel picker that is built on its first
 * opening. Requesting an SMS code starts a 60-second countdown on the request button. bindCard
 * validates the fields in screen order; on success, addCreditCard writes the bank name and the
 * last four digits into the arguments of the card screen found by tag, then pops this screen. The
 * countdown's Handler and Runnable are created once, reused for every request and removed in
 * onDestroy.
 */
package com.solririo.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lee.wheel.WheelTextView;
import com.lee.wheel.widget.TosAdapterView;
import com.lee.wheel.widget.WheelView;
import com.lib.utils.Base64Util;
import com.lib.utils.MultiColor4Text;
import com.lib.utils.RegexValidateUtil;
import com.lib.utils.WindowSoftInput;
import com.solririo.adapter.WheelAdapter;
import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.forshow.OnActivityResultInterface;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

import java.util.HashMap;
import java.util.Map;

public class FastPayAddCreditFragment extends BaseFragment implements
        View.OnClickListener, OnActivityResultInterface {

    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_bank)
    TextView mTvBank;
    @Bind(R.id.ed_cardnum)
    EditText mEdCardnum;
    @Bind(R.id.ed_name)
    EditText mEdName;
    @Bind(R.id.ed_id)
    EditText mEdId;
    @Bind(R.id.tv_getdate)
    TextView mTvGetdate;
    @Bind(R.id.ed_cvv)
    EditText mEdCvv;
    @Bind(R.id.ed_phonenum)
    EditText mEdPhonenum;
    @Bind(R.id.tv_getsms)
    TextView mTvGetsms;
    @Bind(R.id.ed_sms)
    EditText mEdSms;
    @Bind(R.id.tv_bindcredit)
    TextView mTvBindcredit;
    @Bind(R.id.tv_addcresdit_tip)
    TextView mTvAddcresditTip;
    @Bind(R.id.tv_addCredit_arguement)
    TextView mTvAddCreditArguement;
    /**
     * Root view passed to init; setWheelView searches it for the date picker container, so init
     * must run before the date field is tapped.
     */
    private View view;
    /**
     * Created on the first countdown and reused by every later one; onDestroy removes the pending
     * callback and clears both this and mRunnable.
     */
    private Handler mHandle;
    private Runnable mRunnable;
    /**
     * Seconds left on the SMS button. The runnable decrements it once per second and sets it back
     * to 60 when it reaches zero, so the next countdown starts from 60 again.
     */
    private int countDown = 60;
    /**
     * Index into both C.BANK_NAME and C.BANK_PIC for the chosen bank; -1 means none has been
     * picked yet, which bindCard rejects before any other check.
     */
    private int mBankPos = -1;
    @Bind(R.id.tv_date_cancel)
    TextView mTvDateCancel;
    @Bind(R.id.tv_date_sure)
    TextView mTvDateSure;
    @Bind(R.id.wheel_year)
    WheelView mWheelYear;
    @Bind(R.id.wheel_month)
    WheelView mWheelMonth;

    /**
     * Date picker container and its inner animated panel, looked up on the first tap of the date
     * field; both are null until then, and setWheelView uses that null as its build-once test.
     */
    View mRelyWheelDate;
    private View mLinearWheelDate;
    /**
     * Last number that getSMS read and trimmed; addCreditCard reads the phone field again rather
     * than using this.
     */
    private String phonenum;

    /**
     * Shared by both wheels: it enlarges the selected item's text to 18 and shrinks its immediate
     * neighbours to 14. The code parses the selected view's tag as an int and uses it as a child
     * index in the parent, so a tag that is not a number throws NumberFormatException.
     */
    private TosAdapterView.OnItemSelectedListener mwheelListener = new TosAdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(TosAdapterView<?> parent, View view,
                                   int position, long id) {
            //大小
            ((WheelTextView) view).setTextSize(18);
            int index = Integer.parseInt(view.getTag().toString());
            int count = parent.getChildCount();
            // The bounds checks keep both neighbour lookups inside 0..count-1; with 5 children and
            // tag 4, only child 3 is shrunk, and with tag 0 only child 1 is.
            if (index < count - 1) {
                ((WheelTextView) parent.getChildAt(index + 1)).setTextSize(14);
            }

            if (index > 0) {
                ((WheelTextView) parent.getChildAt(index - 1)).setTextSize(14);
            }
        }

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {

        }

    };
    /**
     * Makes this fragment the click handler for the back, bank, date, SMS and bind controls and
     * for the picker's cancel and confirm buttons. It then builds the two two-coloured notices,
     * where the text inside the braces is drawn orange and the rest gray.
     */
    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("添加信用卡");
        mTvGetdate.setOnClickListener(this);
        mTvBank.setOnClickListener(this);
        mTvDateCancel.setOnClickListener(this);
        mTvDateSure.setOnClickListener(this);
        mTvGetsms.setOnClickListener(this);
        mTvBindcredit.setOnClickListener(this);
        CharSequence tip = MultiColor4Text
                .from("验证信用卡时会扣除{1元钱}，成功后会返还到个人账户")
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.orange))
                .outerColor(getResources().getColor(R.color.gray_text)).format();
        mTvAddcresditTip.setText(tip);
        CharSequence arguement = MultiColor4Text
                .from("绑定代表您同意{《支付协议》}")
                .withSeparator("{}")
                .innerColor(getResources().getColor(R.color.orange))
                .outerColor(getResources().getColor(R.color.gray_text)).format();
        mTvAddCreditArguement.setText(arguement);

    }

    /**
     * Stores the root for setWheelView's later lookups, then wires the listeners, which needs the
     * bound fields to be set already.
     */
    @Override
    public void init(View view) {
        this.view = view;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fast_pay_add_credit;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added after setText, so the prefilled stored phone does not pass through
        // it. The SMS button keeps its layout state until the user edits the number.
        mEdPhonenum.setText(SpUtil.getUserPhone(getActivity()));
        mEdPhonenum.addTextChangedListener(new TextChangeListener() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                int length = s.toString().length();
                // Only an 11-character entry makes the SMS button clickable with the active
                // background; any other length, 0 or 12 included, grays it out. This checks length
                // only; getSMS checks the format.
                if (11 == length) {
                    mTvGetsms.setBackgroundResource(R.drawable.btn_round_click);
                    mTvGetsms.setClickable(true);
                } else {
                    mTvGetsms.setBackgroundResource(R.drawable.btn_round_gray_click);
                    mTvGetsms.setClickable(false);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each branch keys on the clicked view's id, matching the views given this listener in
        // initView.
        switch (v.getId()) {
            case R.id.tv_bank:
                // Opens the bank list on the back stack with this fragment as the receiver, so the
                // chosen index comes back through onResult.
                FastPayCarBankFragment fragment = new FastPayCarBankFragment();
                fragment.setOnActivityResultInterface(FastPayAddCreditFragment.this);
                showFragment(R.id.container, fragment,
                        "FastPayCarBankFragment", true);
                WindowSoftInput.hide(getActivity(), mEdCardnum);
                break;
            case R.id.tv_getdate:
                // Builds the wheels on the first tap only, then shows the picker with the slide-in
                // animation; clearAnimation first drops any animation left from the previous
                // opening.
                setWheelView();
                WindowSoftInput.hide(getActivity(), mEdId);
                mRelyWheelDate.setVisibility(View.VISIBLE);
                mLinearWheelDate.clearAnimation();
                mLinearWheelDate.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.layout_in));
                break;
            case R.id.tv_getsms:
                getSMS();
                break;
            case R.id.tv_bindcredit:
                bindCard();
                break;
            case R.id.im_back:
                outFragment();
                break;
            // Hides the picker without touching the date field, so the previous choice or the
            // placeholder stays.
            case R.id.tv_date_cancel:
                mRelyWheelDate.setVisibility(View.GONE);
                break;
            case R.id.tv_date_sure:
                getWheelViewDate();
                break;
        }
    }

    @Override
    public void onResult(Object o) {
        // The bank list's choice arrives as a boxed int. The same index selects both the name and
        // the icon, so it must lie within both arrays. The icon is drawn at its own size, to the
        // left of the name.
        mBankPos = (int) o;
        mTvBank.setText(C.BANK_NAME[mBankPos]);
        Drawable drawable = getResources().getDrawable(C.BANK_PIC[mBankPos]);
        mTvBank.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void outFragment() {
        getFragmentManager().popBackStack();
        WindowSoftInput.hide(getActivity(), mEdCardnum);
    }

    /**
     * 绑定信用卡
     */
    private void bindCard() {
        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast.
        if (-1 == mBankPos) {
            T.fail(getActivity(), "请选择信用卡发卡银行!");
            return;
        }
        String cardNum = mEdCardnum.getText().toString();
        // Length is only checked from below: 15 digits fail, while 16 or more pass unchanged.
        if (cardNum.length() < 16) {
            T.fail(getActivity(), "请输入16位信用卡卡号!");
            return;
        }
        String userName = mEdName.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            T.fail(getActivity(), "请输入您的姓名!");
            return;
        }
        String userId = mEdId.getText().toString();
        if (TextUtils.isEmpty(userId)) {
            T.fail(getActivity(), "请输入正确的身份证号!");
            return;
        }
        String cardDate = mTvGetdate.getText().toString();
        // If the date field still holds its placeholder, no expiry was confirmed on the wheel. Any
        // other text passes, such as the year/month written by getWheelViewDate.
        if (TextUtils.equals("请输入卡正面有效期", cardDate)) {
            T.fail(getActivity(), "请输入信用卡有效期!");
            return;
        }
        String cardCvv = mEdCvv.getText().toString();
        if (TextUtils.isEmpty(cardCvv)) {
            T.fail(getActivity(), "请输入信用卡CVV码!");
            return;
        }
        // The SMS code must be exactly six characters; its content is not checked here.
        if (mEdSms.getText().toString().length() != 6) {
            T.fail(getActivity(), "请输入正确的验证码!");
            return;
        }
        addCreditCard(cardNum, userName, userId, cardDate, cardCvv);
    }
    private void addCreditCard(final String cardNum, String userName,
                               String userId, String periodValidity, String cvv) {
        // Read from the label that onResult set; it is final so the success callback can pass it
        // on to the card screen.
        final String bankName = mTvBank.getText().toString();
        String url = InterfaceManager.requestCreditCardChange(getActivity());
        String phone = mEdPhonenum.getText().toString();
        // The request is built and posted only when the reserved phone passes checkNumber.
        if (RegexValidateUtil.checkNumber(phone)) {
            Map<String, String> parmas = new HashMap<String, String>();
            parmas.put("telephone", SpUtil.getUserPhone(getActivity()));    //普通手机号
            parmas.put("reserveTelephone", phone);
            // Only the bank name and user name are Base64-encoded, and "type" tells the server so.
            // The other values, the SMS code sent to reserveTelephone among them, go as plain text.
            parmas.put("bankName", Base64Util.encode(bankName));    //开户行
            parmas.put("cardNo", cardNum);
            parmas.put("userName", Base64Util.encode(userName));
            parmas.put("idCard", userId);
            parmas.put("periodValidity", periodValidity);
            parmas.put("cvv", cvv);
            parmas.put("type", "base64");
            parmas.put("smsCode", mEdSms.getText().toString());
            ConnectUtil.post(getActivity(), url, parmas, new MyIVolleyListener<String>(getActivity()) {
                @Override
                public void onSuccessTrue(String s) {
                    // Left before the answer: the screen is popped already.
                    if (!isAdded()) return;
                    // When this was opened to change the card, the card screen below shows the
                    // new one when it resumes; the server keeps only the last four digits, too.
                    Fragment card = getFragmentManager().findFragmentByTag("FastPayCreditCarFragment");
                    if (card != null) {
                        card.getArguments().putString(UserFastPayFragment.BANKNAME, bankName);
                        // For a card number 6225880012345678 this stores 5678; bindCard's
                        // 16-character minimum keeps the substring start at zero or above.
                        card.getArguments().putString(UserFastPayFragment.CARDNO, cardNum.substring(cardNum.length() - 4));
                    }
                    // Pops before the success toast; popBackStack only schedules the pop, so
                    // getActivity still returns the activity for the toast.
                    outFragment();
                    T.success(getActivity(), "信用卡添加成功!");
                }

                @Override
                public void onSuccessFalse(String s) {
                    T.fail(getActivity(), "信用卡添加失败!");
                }
            });
        }
    }

    private void getSMS() {
        // Trimmed before the checks, so leading or trailing spaces do not make the number fail the
        // mobile pattern.
        phonenum = mEdPhonenum.getText().toString().trim();
        if (TextUtils.isEmpty(phonenum)) {
            T.fail(getActivity(), "请输入您的手机号！");
        } else if (!RegexValidateUtil.checkMobileNumber(phonenum)) {
            T.fail(getActivity(), "您手机号输错啦！");
        } else {
            //设置倒计时
            changeSMSText();
            //请求SMS
            String url = InterfaceManager.requestSMS(phonenum, InterfaceManager.SMS_MODEL_CREDITCARD_VERIFY);
            // The countdown has already started before this GET, so it keeps running even if the
            // request fails; a failure only shows a toast.
            LoadingView.show(getActivity(), 0, null);
            ConnectUtil.get(getActivity(), url, String.class, new MyIVolleyListener<String>() {
                @Override
                public void onSuccessTrue(String response) {
                    smsSuccess();
                }

                @Override
                public void onSuccessFalse(String response) {
                    T.fail(getActivity(), "验证码获取失败！");
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Calls super first so the shared listener's own error handling runs before
                    // the network toast.
                    super.onErrorResponse(volleyError);
                    T.fail(getActivity(), "网络异常，请稍后重试!");
                }
            });
        }
    }

    /**
     * Moves focus into the SMS field and opens the keyboard; setFocusable and
     * setFocusableInTouchMode come before requestFocus so the request can take effect.
     */
    private void smsSuccess() {
        T.success(getActivity(), "验证码获取成功！");
        //定位到短信输入框
        mEdSms.setFocusable(true);
        mEdSms.setFocusableInTouchMode(true);
        mEdSms.requestFocus();
        //弹出键盘
        WindowSoftInput.show(getActivity(), mEdSms);
    }

    private void changeSMSText() {
        // Disables the button at once, so another tap cannot send a second request while the
        // countdown runs.
        mTvGetsms.setClickable(false);
        runtime();
    }

    /**
     * The runnable reposts itself every 1000 ms until the counter reaches zero. Starting from 60,
     * the first run shows 59s at once and the next shows 58s a second later. The 60th run resets
     * the counter to 60 and restores the button's text and clickability.
     */
    private void runtime() {
        if (mHandle == null) {
            mHandle = new Handler();
        }
        if (mRunnable == null) {
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    countDown--;
                    if (countDown == 0) {
                        countDown = 60;
                        mTvGetsms.setText("获取验证码");
                        mTvGetsms.setClickable(true);
                    } else {
                        mTvGetsms.setText(countDown + "s");
                        mHandle.postDelayed(this, 1000);
                    }
                }
            };
        }
        // A tap during the countdown must not start a second chain on the shared counter.
        mHandle.removeCallbacks(mRunnable);
        mHandle.post(mRunnable);
    }
    /**
     * Takes each wheel's selected position and indexes the same arrays the adapters were built
     * from, so positions and indexes agree; positions 2 and 4 give C.yearsList[2] + "/" +
     * C.monthsList[4].
     */
    private void getWheelViewDate() {
        int yearItem = mWheelYear.getSelectedItemPosition();
        int monthItem = mWheelMonth.getSelectedItemPosition();
        String year = C.yearsList[yearItem];
        String month = C.monthsList[monthItem];
        mTvGetdate.setText(year+"/"+month);
        mRelyWheelDate.setVisibility(View.GONE);
    }
    /**
     * Runs its body once, with the null container as the not-built flag. Both wheels loop, start
     * at item 0 with that item at size 18, and dim unselected items to 40% opacity.
     */
    private void setWheelView() {
        if (null == mRelyWheelDate) {
            mRelyWheelDate = view.findViewById(R.id.layout_wheel_credit);
            mLinearWheelDate = mRelyWheelDate.findViewById(R.id.linear_wheel_data);
            //无限循环
            mWheelYear.setScrollCycle(true);
            mWheelMonth.setScrollCycle(true);
            WheelAdapter yearAdapter = new WheelAdapter(getActivity(),C.yearsList);
            WheelAdapter monthAdapter = new WheelAdapter(getActivity(), C.monthsList);
            mWheelYear.setAdapter(yearAdapter);
            mWheelMonth.setAdapter(monthAdapter);
            mWheelYear.setSelection(0,true);
            mWheelMonth.setSelection(0,true);
            ((WheelTextView)mWheelYear.getSelectedView()).setTextSize(18);
            ((WheelTextView)mWheelMonth.getSelectedView()).setTextSize(18);
            mWheelYear.setOnItemSelectedListener(mwheelListener);
            mWheelMonth.setOnItemSelectedListener(mwheelListener);
            mWheelYear.setUnselectedAlpha(0.4f);
            mWheelMonth.setUnselectedAlpha(0.4f);
        }
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so the runnable no longer touches the button after
        // destruction. It clears both references, so a later runtime call would build new ones.
        if (mHandle != null && mRunnable != null) {
            mHandle.removeCallbacks(mRunnable);
            mHandle = null;
            mRunnable = null;
        }
        super.onDestroy();
    }
}
