/*
 * Shows one car's plate and lets the user unbind it through an inline confirmation panel. init
 * stores the root view, sets the title and click handlers, then reads the plate from the
 * arguments. onClick routes four buttons: back, the unbind link, and the panel's confirm and
 * cancel buttons. Confirm calls deleteCar, which sends the delete request and pops the back stack
 * when the server reports success.
 */
package com.solririo.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

public class UserCarManageFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private String mPlate;

    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    private View mLayoutUnbind;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_car_manage;
    }

    @Override
    public void init(View view) {
        // The root view must be stored before initView and initData, which both look up children
        // through it.
        this.view=view;
        initView();
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            // mPlate is set only when arguments exist, and deleteCar sends whatever it holds.
            mPlate = bundle.getString(UserCarFragment.PLATE);
            TextView tvPlate = (TextView) view.findViewById(R.id.tv_plate);
            tvPlate.setText(mPlate);

        }
    }

    private void initView() {
        mTvTitle.setText("车辆设置");
        mImBack.setOnClickListener(this);
        view.findViewById(R.id.tv_carunbind).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_back:
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_carunbind:
                //解绑
                initUnbindDialog();
                break;
            // The cancel and confirm buttons get this listener only inside initUnbindDialog, so
            // mLayoutUnbind is already set when these cases run.
            case R.id.tv_recharge_cancel:
                //取消解绑
                mLayoutUnbind.setVisibility(View.GONE);

                break;
            case R.id.tv_recharg_sure:
                //确定解绑
                deleteCar();
                break;
        }
    }


    private void initUnbindDialog() {
        // The panel is found and wired on the first unbind tap only; later taps just show it
        // again.
        if (mLayoutUnbind == null){
            mLayoutUnbind = view.findViewById(R.id.layout_unbind);
            View layoutWarming = mLayoutUnbind.findViewById(R.id.layout_charge_warming);
            layoutWarming.setVisibility(View.VISIBLE);
            ((TextView)layoutWarming.findViewById(R.id.tv_go_charge)).setText("您确定要解除绑定?");
            TextView tvSure = (TextView)layoutWarming.findViewById(R.id.tv_recharg_sure);
            tvSure.setText("确定");
            tvSure.setOnClickListener(this);
            TextView tvCancel = (TextView)layoutWarming.findViewById(R.id.tv_recharge_cancel);
            tvCancel.setText("取消");
            tvCancel.setOnClickListener(this);
        }
        if (mLayoutUnbind.getVisibility() == View.GONE){
            mLayoutUnbind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除车辆
     */
    private void deleteCar() {
        //请求服务器
        String url = InterfaceManager.requestMyCarDelete(getActivity(),mPlate);
        ConnectUtil.getString(getActivity(),url,new MyIVolleyListener<String>(getActivity()){
            @Override
            public void onSuccessTrue(String response) {
                T.success(UserCarManageFragment.this.getActivity(),"删除成功!");
                // After a successful delete the screen closes the same way the back button closes
                // it.
                UserCarManageFragment.this.getFragmentManager().popBackStack();
            }

            @Override
            public void onSuccessFalse(String response) {
                // On failure the panel stays visible, so the user can confirm again or cancel.
                T.fail(UserCarManageFragment.this.getActivity(),"删除失败!");
            }
        });

    }
}
