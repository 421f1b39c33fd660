/*
 * Shows the long-term rental car park screen header: once the bound fields are filled, init sets
 * the title, makes the right-hand text a visible "rental records" link and wires both clicks to
 * this fragment. The back button finishes the whole host activity, while the right-hand text
 * pushes a UserRentRecordFragment into the container and registers it with ActivityManager.
 */
package com.solririo.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ActivityManager;

/**
 * @interface 用户长租信息
 */
public class UserLongRentFragment extends BaseFragment implements View.OnClickListener {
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
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("长租记录");
        tv_title.setText("长租车场");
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
                getActivity().finish();
                break;
            case R.id.tv_right:
                UserRentRecordFragment recordFragment = new UserRentRecordFragment();
                showFragment(R.id.container, recordFragment, "UserRentRecordFragment", true);
                // Registering with ActivityManager pairs with UserRentRecordFragment's back
                // handler, which calls ActivityManager.clearFragment after popping the back stack.
                ActivityManager.addFragment(recordFragment);
                break;
        }
    }
}
