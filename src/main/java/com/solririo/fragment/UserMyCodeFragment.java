/*
 * Displays the user's QR code page: after the bound views are filled, init sets the header title
 * and registers this fragment as click listener for the back button only, so onClick needs just
 * the im_back case, which finishes the host activity rather than popping a fragment.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;

/**
 * @interface 用户二维码信息
 */
public class UserMyCodeFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.mycode)
    ImageView mycode;
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_mycode;
    }

    @Override
    public void init(View view) {
        tv_title.setText("我的二维码");
        initListener();
    }

    private void initListener() {
        mImBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                getActivity().finish();
                break;
        }
    }
}
