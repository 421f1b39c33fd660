/*
 * Shows the long-term rental record screen: init sets the header title and registers this fragment
 * for clicks on the back button and the right-hand text. Back pops this fragment off the back
 * stack, unbinds its views and clears the fragment that UserLongRentFragment registered with
 * ActivityManager.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ActivityManager;

/**
 * @interface 用户长租记录信息
 */
public class UserRentRecordFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_right) TextView tv_right;
    @Bind(R.id.im_back)
    ImageButton mImBack;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_longrent;
    }

    @Override
    public void init(View view) {
        tv_title.setText("长租记录");
        initListener();
    }

    private void initListener() {
        mImBack.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                getFragmentManager().popBackStack();
                // Unbinding right after the pop nulls the bound fields, so none of these views may
                // be touched after this click.
                ButterKnife.unbind(this);
                ActivityManager.clearFragment();
                break;
        }
    }
}
