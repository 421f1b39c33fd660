/*
 * Lets the user type a vehicle plate on an in-screen keyboard and sends it to the server to be
 * bound. The keyboard has two panels: a province panel, backed by C.provinceList, offered while
 * the input is empty, and a letter panel with two grids backed by C.letterList_one and
 * C.letterList_two for the remaining characters. setText, deletText and the touch listener switch
 * between the panels according to textLength, which a text watcher keeps current; the same value
 * turns the bind button's background active at seven characters. After a successful bind the
 * screen closes itself one second later through setFinish.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lib.utils.RegexValidateUtil;
import com.lib.utils.WindowSoftInput;
import com.solririo.adapter.GvLetter_Adapter;
import com.solririo.adapter.GvZW_Adapter;
import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;
import com.solririo.utils.TextChangeListener;

import custom.view.RectInputView;

/**
 * 绑定车牌
 */
public class UserCarBindFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    @Bind(R.id.tv_bindcar)
    TextView mTvBindcar;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.passwordInputView1)
    RectInputView mRectInputView;
    @Bind(R.id.tv_province_finish)
    TextView mTvProvinceFinish;
    @Bind(R.id.tv_letter_finish)
    TextView mTvLetterFinish;
    @Bind(R.id.gridView_zw)
    GridView mGridViewZw;
    @Bind(R.id.tv_change_province)
    TextView mTvChangeProvince;
    @Bind(R.id.rely_province)
    RelativeLayout mRelyProvince;
    @Bind(R.id.gridView_letter_one)
    GridView mGridViewLetterOne;
    @Bind(R.id.gridView_letter_two)
    GridView mGridViewLetterTwo;
    @Bind(R.id.tv_change_letter)
    TextView mTvChangeLetter;
    @Bind(R.id.tv_letter_delet)
    TextView mTvLetterDelet;
    @Bind(R.id.tv_province_delet)
    TextView mTvProvinceDelet;
    @Bind(R.id.rely_letter)
    RelativeLayout mRelyLetter;

    /**
     * Root view handed to init; setMyKeyBoard looks up the two panel layouts inside it.
     */
    private View view;
    /**
     * Length of the input after the latest change, written only by the text watcher set in
     * onViewCreated. Setting text on the input fires that watcher before setText returns, so
     * setText and deletText read the new length right after they change the text.
     */
    private int textLength;
    /**
     * Fade animations loaded in initView and reused each time a panel is shown or hidden.
     */
    private Animation in;
    private Animation out;


    /**
     * Closes the screen on Back only when the key is released and consumes that release; the press
     * itself returns false. The listener sees keys only while the input view has focus, which
     * onViewCreated requests.
     */
    private View.OnKeyListener myKeyListener = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if ((event.getAction() == KeyEvent.ACTION_UP)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
                setFinish();
                return true;
            }
            return false;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_bind;
    }

    @Override
    public void init(View v) {
        this.view = v;
        initView();
    }

    private void initView() {
        in = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_0_100);
        out = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_100_0);
        mImBack.setOnClickListener(this);
        mTvTitle.setText("绑定车牌号");
        mTvBindcar.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: setMyKeyBoard replaces the two panel fields before setEditText
        // installs the touch listener that toggles them. The input must also take focus for
        // myKeyListener to receive the Back key.
        setMyKeyBoard();
        setEditText();
        mRectInputView.setFocusableInTouchMode(true);
        mRectInputView.requestFocus();
        mRectInputView.setOnKeyListener(myKeyListener);
        mRectInputView.addTextChangedListener(new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, the seventh character raises textLength to 7 and the button gets
                // the active background, and deleting one character drops it back to 6 and the
                // gray one. Only the background changes: the button stays clickable, and bindSure
                // still validates the input.
                textLength = s.toString().length();
                if (7 == textLength) {
                    mTvBindcar.setBackgroundResource(R.drawable.btn_round_click);
                } else {
                    mTvBindcar.setBackgroundResource(R.drawable.btn_round_gray_click);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bindcar:
                bindSure();
                break;
            case R.id.tv_letter_finish:
            case R.id.tv_province_finish:
                bothLayoutGone();
                break;
            // tv_change_letter brings up the province panel and tv_change_province brings up the
            // letter panel. Each swaps one panel for the other with the fade-in.
            case R.id.tv_change_letter:
                mRelyProvince.setVisibility(View.VISIBLE);
                mRelyProvince.startAnimation(in);
                mRelyLetter.setVisibility(View.GONE);
                break;
            case R.id.tv_letter_delet:
            case R.id.tv_province_delet:
                deletText();
                break;
            case R.id.tv_change_province:
                mRelyProvince.setVisibility(View.GONE);
                mRelyLetter.setVisibility(View.VISIBLE);
                mRelyLetter.startAnimation(in);
                break;
            case R.id.im_back:
                setFinish();
                break;
        }
    }

    /**
     * 绑定车牌
     */
    private void bindSure() {
        // The plate is checked only by RegexValidateUtil.checkCarNumber; on failure an error toast
        // is shown and nothing is sent.
        String carNum = mRectInputView.getText().toString();
        if (!RegexValidateUtil.checkCarNumber(carNum)) {
            T.fail(getActivity(), "请检查您的车牌号是否正确！");
        } else {
            if (SpUtil.isFromActivity(getActivity())) {
                addCar(carNum);
            } else {
                addCar(carNum);
            }
        }
    }

    private void addCar(String carNum) {
        // The plate goes into the request URL built by InterfaceManager, and the reply is fetched
        // as a plain string.
        String url = InterfaceManager.requestMyCarBind(getActivity(), carNum);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>(getActivity()) {
            @Override
            public void onSuccessTrue(String s) {
                // The screen may have been left before the answer came.
                if (getActivity() == null) return;
                T.success(getActivity(), "添加成功！");
                // Posted on the input view so that onDestroyView can remove it from the same
                // queue. After one second, mRunnable closes the screen through setFinish.
                mRectInputView.postDelayed(mRunnable, 1000);
            }

            @Override
            public void onSuccessFalse(String s) {
                T.fail(getActivity(), "绑定失败！");
            }
        });
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            setFinish();
        }
    };

    /**
     * Where the screen goes depends on the SpUtil flag. When it is set, the activity is replaced
     * by a new MainActivity; otherwise this fragment's back stack entry is popped.
     */
    private void setFinish() {
        if (SpUtil.isFromActivity(getActivity())) {
            backToMainActivity();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    private void backToMainActivity() {
        // The activity is finished before MainActivity is started and before the flag is cleared,
        // both still through getActivity(). finish only requests the close, so the activity
        // reference stays usable for the rest of this method.
        getActivity().finish();
        startActivity(new Intent(getActivity(), MainActivity.class));
        SpUtil.setIsFromActivity(getActivity(),false);
    }

    /**
     * 初始化键盘
     */
    private void setMyKeyBoard() {
        // Replaces the views bound from rely_province and rely_letter with the layouts found under
        // layout_province and layout_letter in the root from init. Every visibility change in this
        // class acts on these two views.
        mRelyProvince = (RelativeLayout) view.findViewById(R.id.layout_province);
        mRelyLetter = (RelativeLayout) view.findViewById(R.id.layout_letter);

        // The province grid and both letter grids report taps to onItemClick, which tells them
        // apart by grid id.
        ListAdapter adapter_zw = new GvZW_Adapter(getActivity());
        mGridViewZw.setAdapter(adapter_zw);
        mGridViewZw.setOnItemClickListener(this);

        ListAdapter adapter_one = new GvLetter_Adapter(getActivity(), 0);
        mGridViewLetterOne.setAdapter(adapter_one);
        mGridViewLetterOne.setOnItemClickListener(this);

        ListAdapter adapter_two = new GvLetter_Adapter(getActivity(), 1);
        mGridViewLetterTwo.setAdapter(adapter_two);
        mGridViewLetterTwo.setOnItemClickListener(this);

        mTvChangeProvince.setOnClickListener(this);
        mTvChangeLetter.setOnClickListener(this);
        mTvProvinceDelet.setOnClickListener(this);
        mTvLetterDelet.setOnClickListener(this);
        mTvLetterFinish.setOnClickListener(this);
        mTvProvinceFinish.setOnClickListener(this);

        // After 400 ms the province panel appears with a one-second fade, so the first keys
        // offered are provinces.
        mRelyProvince.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRelyProvince.setVisibility(View.VISIBLE);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(1000);
                mRelyProvince.startAnimation(alphaAnimation);

            }
        }, 400);
    }


    /**
     * 设置里面gridView点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into the tapped grid's C array, so each array
        // needs at least as many entries as its grid has cells.
        switch (parent.getId()) {
            case R.id.gridView_letter_one:
                setText(C.letterList_one[position]);
                break;
            case R.id.gridView_letter_two:
                setText(C.letterList_two[position]);
                break;
            case R.id.gridView_zw:
                setText(C.provinceList[position]);
                break;
        }
    }

    /**
     * Shows the letter panel with a 20 ms fade. setText posts this 20 ms after hiding the province
     * panel, so the letter panel appears only after the province panel is gone.
     */
    private Runnable showLetterPanel =new Runnable() {
        @Override
        public void run() {
            mRelyLetter.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(20);
            mRelyLetter.startAnimation(alphaAnimation);
        }
    };
    /**
     * 删除edittext
     */
    private void deletText() {
        // The text is trimmed, then its last character is cut, and empty input does nothing. For
        // example, "AB1" becomes "AB" with the cursor at the end. Deleting a lone "A" leaves
        // textLength at 0, and if the letter panel was open it is swapped for the province panel.
        String text = mRectInputView.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            String newtext = text.substring(0, text.length() - 1);
            mRectInputView.setText(newtext);
            mRectInputView.setSelection(newtext.length());
            if (0 == textLength) {
                if (mRelyLetter.getVisibility() == View.VISIBLE) {
                    mRelyLetter.setVisibility(View.GONE);
                    mRelyProvince.setVisibility(View.VISIBLE);
                    mRelyProvince.startAnimation(in);
                }
            }
        }
    }

    private void setText(String letter) {
        // An empty entry adds nothing, and once seven characters are in, further taps are ignored.
        if (!TextUtils.equals(letter, "")) {
            String ed_text = mRectInputView.getText().toString().trim();
            if (ed_text.length() != 7) {
                String newText = ed_text.concat(letter);
                mRectInputView.setText(newText);
                mRectInputView.setSelection(newText.length());
                // For example, with six characters the tap makes seven and both panels close. With
                // empty input, the first tap is made while only the province panel shows, so that
                // panel is hidden and the letter panel is queued.
                if (7 == textLength) {
                    bothLayoutGone();
                } else if (mRelyLetter.getVisibility() == View.GONE &&
                        mRelyProvince.getVisibility() == View.VISIBLE) {
                    mRelyProvince.setVisibility(View.GONE);
                    mRelyProvince.postDelayed(showLetterPanel,20);
                }
            }
        }
    }

    private void bothLayoutGone() {
        // Each panel is hidden and faded out only if it is visible, so a panel that is already
        // hidden does not replay the fade-out.
        if (mRelyProvince.getVisibility() == View.VISIBLE) {
            mRelyProvince.setVisibility(View.GONE);
            mRelyProvince.startAnimation(out);
        }

        if (mRelyLetter.getVisibility() == View.VISIBLE) {
            mRelyLetter.setVisibility(View.GONE);
            mRelyLetter.startAnimation(out);
        }
    }

    private void setEditText() {
        WindowSoftInput.hideSoftInputMethod(getActivity(), mRectInputView);
        // A tap on the input reopens a panel only when both are hidden: the province panel for
        // empty input, the letter panel otherwise.
        mRectInputView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (0 == textLength) {
                    if (mRelyProvince.getVisibility() == View.GONE && mRelyLetter.getVisibility() == View.GONE) {
                        mRelyProvince.setVisibility(View.VISIBLE);
                        mRelyProvince.startAnimation(in);
                    }
                } else {
                    if (mRelyProvince.getVisibility() == View.GONE && mRelyLetter.getVisibility() == View.GONE) {
                        mRelyLetter.setVisibility(View.VISIBLE);
                        mRelyLetter.startAnimation(in);
                    }
                }
                // Returning false leaves the touch to the input view's own handling.
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The exit posted after a bind is taken off the queue here, while the view is still attached
     * (a detached view can no longer remove it), so it never runs once the screen is left.
     */
    @Override
    public void onDestroyView() {
        mRectInputView.removeCallbacks(mRunnable);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mRunnable = null;
        mRectInputView.stopCursorBlink();
        super.onDestroy();

        myKeyListener = null;
        in = null;
        out = null;
    }
}
