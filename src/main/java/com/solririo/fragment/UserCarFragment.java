/*
 * Shows the user's bound cars in a list loaded from the server. The list is shared with CarAdapter
 * and refreshed in place. The first resume loads it with a staggered fade-in, and each later
 * resume reloads it 450 ms later without one. Tapping delete on a row opens UserCarManageFragment
 * with that row's plate, and the bind button opens UserCarBindFragment until three cars are bound.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.adapter.CarAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import java.util.ArrayList;
import java.util.List;

import model.Model_MyCar;

/**
 * 我的车牌
 */
public class UserCarFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bundle key under which the selected plate is passed to UserCarManageFragment.
     */
    public static final  String PLATE="PLATE";
    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.lv_car)
    ListView mLvCar;
    @Bind(R.id.tv_bindCar)
    TextView mTvBindCar;
    @Bind(R.id.tv_non_car)
    TextView mTvNonCar;

    /**
     * The same list instance the adapter was given. refreshCar clears and refills it instead of
     * replacing it, so the adapter shows the new rows.
     */
    private List<Model_MyCar.MyCars> mMyCarList = new ArrayList<>();
    private CarAdapter mCarAdapter;
    private LayoutAnimationController mLayoutAnimationController;
    /**
     * Stays false until the first onResume, which separates the animated first load from the later
     * silent reloads.
     */
    private boolean hasResumed;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_car;
    }

    @Override
    public void init(View v) {
        initView();
    }

    private void initView() {
        mTvTitle.setText("车辆管理");
        mImBack.setOnClickListener(this);
        mTvBindCar.setOnClickListener(this);
        mCarAdapter = new CarAdapter(getActivity(), mTvNonCar, mMyCarList);
        mCarAdapter.setOnDeleteCarListener(new CarAdapter.OnDeleteCarListener() {
            @Override
            public void deleteItem(int position) {
                // position is the adapter row, read from mMyCarList, the list the adapter
                // displays.
                String plate = mMyCarList.get(position).getPlate();
                UserCarManageFragment userCarManageFragment=new UserCarManageFragment();
                Bundle bundle=new Bundle();
                bundle.putString(PLATE,plate);
                userCarManageFragment.setArguments(bundle);
                showFragment(R.id.container,userCarManageFragment,"UserCarManageFragment",true);
            }
        });
        mLvCar.setAdapter(mCarAdapter);

        Animation alphaAnimation=new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(450);
        // A delay of 1.0 starts each row's 450 ms fade one full duration after the previous row's,
        // so the third row starts at 900 ms.
        mLayoutAnimationController = new LayoutAnimationController(alphaAnimation,1.0f);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasResumed) {
            // Each later resume schedules the reload 450 ms ahead on mHandler, and onDestroy
            // removes any reload still pending.
            mHandler.postDelayed(mRunnable, 450);
        } else {
            requestCarInfo(true);
            hasResumed = true;
        }

    }

    private Handler mHandler = new Handler();
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            requestCarInfo(false);
        }
    };

    @Override
    public void onDestroy() {
        mHandler.removeCallbacks(mRunnable);
        mHandler = null;
        mRunnable = null;
        mLvCar.clearAnimation();
        super.onDestroy();

        mLayoutAnimationController = null;
        mCarAdapter = null;
    }

    /**
     * 请求车列表信息
     */
    private void requestCarInfo(final boolean isFirst) {
        String url = InterfaceManager.requestMyCarList(getActivity());
        ConnectUtil.get(getActivity(), url, Model_MyCar.class, new MyIVolleyListener<Model_MyCar>(getActivity()) {
            @Override
            public void onSuccessTrue(Model_MyCar myCar) {
                // The screen may have been left before the answer came.
                if (getActivity() == null) return;
                refreshCar(myCar, isFirst);
            }

            @Override
            public void onSuccessFalse(Model_MyCar model_myCar) {
                T.fail(getActivity(), "列表获取失败!");
            }

        });
    }

    private void refreshCar(Model_MyCar myCar, boolean isFirst) {
        mMyCarList.clear();
        mMyCarList.addAll(myCar.getObj());
        // For example, with 3 or more cars the bind button becomes unclickable and gray; with 2 it
        // is clickable again.
        if (mMyCarList.size() >= 3) {
            mTvBindCar.setClickable(false);
            mTvBindCar.setBackgroundResource(R.drawable.btn_round_gray_click);
        } else {
            mTvBindCar.setClickable(true);
            mTvBindCar.setBackgroundResource(R.drawable.btn_round_click);
        }
        mCarAdapter.notifyDataSetChanged();

        // The fade-in controller is attached only on the first load, so later reloads refresh the
        // rows without animating them.
        if (isFirst) {
            mLvCar.clearAnimation();
            mLvCar.setLayoutAnimation(mLayoutAnimationController);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bindCar:
                UserCarBindFragment fragmentBind = new UserCarBindFragment();
                showFragment(R.id.container, fragmentBind, "CarBindFragment", true);
                break;
            case R.id.im_back:
                // Back closes the whole activity rather than popping a fragment.
                getActivity().finish();
                break;
        }
    }
}
