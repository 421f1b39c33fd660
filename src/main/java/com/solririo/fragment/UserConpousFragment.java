/*
 * Shows the user's parking tickets in a list and lets the user add one by scanning a code, open an
 * exchange screen or an invite screen, or read usage instructions. init wires the click handlers
 * and builds the adapter. onResume reloads the list from the server each time the screen returns,
 * and a scan result arriving in onActivityResult sends the scanned text to the add request. Both
 * network callbacks refill the one mTicketList the adapter was built with and pass it back through
 * setData, so the fragment and the adapter share that list.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.GsonUtils;
import com.solririo.adapter.TicketAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;
import com.zf.myzxing.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

import model.Model_Ticket;

public class UserConpousFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.im_right)
    ImageButton mImScan;//扫描按钮
    @Bind(R.id.tv_instruction)
    TextView mTvInstruction;
    @Bind(R.id.lv_ticket)
    ListView mLv_ticket;
    @Bind(R.id.tv_getTicket)
    TextView mTvGetTicket;
    @Bind(R.id.linear_no_ticket)
    LinearLayout mLinearNoTicket;
    @Bind(R.id.tv_know)
    TextView mTvKnow;
    @Bind(R.id.layout_use_role)
    RelativeLayout mLayoutUseRole;
    @Bind(R.id.tv_ticket_exchange)
    TextView mTvTicketExchange;


    /**
     * Created once and handed to the adapter as this same instance, so every update clears and
     * refills it in place rather than replacing it.
     */
    private ArrayList<Model_Ticket.Ticket> mTicketList = new ArrayList<>();//停车券集合
    private TicketAdapter mTicketAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_parking_ticket;
    }

    @Override
    public void init(View view) {
        initView();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("停车券");
        mImScan.setVisibility(View.VISIBLE);
        mImScan.setBackgroundResource(R.drawable.parkingconpous_sacn);
        mImScan.setOnClickListener(this);
        mTvGetTicket.setOnClickListener(this);
        mTvInstruction.setOnClickListener(this);
        mTvKnow.setOnClickListener(this);
        mTvTicketExchange.setOnClickListener(this);
        // Both request callbacks call mTicketAdapter.setData, so the adapter has to exist before
        // the first response arrives.
        initListView();
        LoadingView.show(getActivity(), 0, null);//菊花加载
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mTicketList = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not just once, so the list is fetched again whenever the screen
        // comes back into view.
        requestTicketList();
    }

    /**
     * 请求停车券列表
     */
    private void requestTicketList() {
        // InterfaceManager builds the URL from the activity, and the response body comes back as a
        // raw string.
        String url = InterfaceManager.requestParkTicketList(getActivity());
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                // The screen may have been left before the answer came.
                if (getActivity() == null) return;
                // This is a literal text match. Only a response containing "obj": {} with exactly
                // this spacing counts as no tickets; it is logged and the list is emptied, so
                // tickets used or expired since the last load leave the screen.
                if (s.contains("\"obj\": {}")) {
                    Log.e("ticketListState", "ticketListState = " + s);
                    mTicketList.clear();
                    mTicketAdapter.setData(mTicketList);
                } else {
                    // Any other body is parsed into Model_Ticket, and getObj supplies the ticket
                    // list, which may be null.
                    Model_Ticket model = GsonUtils.parseJSON(s, Model_Ticket.class);
                    List<Model_Ticket.Ticket> ticketList = model.getObj();
                    // Only a null list leaves the current entries untouched; an empty one empties
                    // the screen.
                    if (ticketList != null) {
                        mTicketList.clear();//先清集合数据
                        mTicketList.addAll(ticketList);
                        mTicketAdapter.setData(mTicketList);
                    }
                }
            }

            @Override
            public void onSuccessFalse(String s) {

            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                // Only the network-error path tells the user anything; onSuccessFalse is empty, so
                // a refused request leaves the list as it was.
                T.fail(getActivity(), "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // mLinearNoTicket is handed to the adapter together with the shared list.
        mTicketAdapter = new TicketAdapter(getActivity(), mTicketList, mLinearNoTicket);
        mLv_ticket.setAdapter(mTicketAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ticket_exchange:   //停车券兑换
                showFragment(R.id.container, new TicketExchangeFragment(),
                        "TicketExchangeFragment", true);
                break;
            case R.id.im_back:  //返回
                // Back finishes the whole host activity instead of popping a fragment.
                getActivity().finish();
                break;
            case R.id.im_right://二维码扫描
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // Request code 0 is matched again in onActivityResult, which routes the scanned
                // text to addTicket.
                startActivityForResult(intent, SCANNING_REQUEST_CODE);
                getActivity().overridePendingTransition(R.anim.fragment_enter, 0);
                break;
            case R.id.tv_instruction: //使用说明
                //显示 使用说明 布局
                mLayoutUseRole.setVisibility(View.VISIBLE);
                Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_0_100);
                mLayoutUseRole.startAnimation(fadeIn);
                break;
            case R.id.tv_know://使用说明 已知
                //隐藏 使用说明 布局
                mLayoutUseRole.setVisibility(View.GONE);
                Animation alphaAnim100To0 = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_alpha_100_0);
                mLayoutUseRole.startAnimation(alphaAnim100To0);
                break;
            case R.id.tv_getTicket: //立即获取
                //跳转到邀请好友页面
                UserInviteFragment userInviteFragment = new UserInviteFragment();
                Bundle bundle = new Bundle();
                // The isFromTicket flag is set true in the arguments passed to UserInviteFragment.
                bundle.putBoolean("isFromTicket", true);
                userInviteFragment.setArguments(bundle);
                showFragment(R.id.container, userInviteFragment, "UserInviteFragment", true);
                break;
        }
    }

    /**
     * Also used as a switch case label, so it has to stay a compile-time constant.
     */
    private static final int SCANNING_REQUEST_CODE = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent skips everything, whatever the request or result code.
        if (data != null) {
            switch (requestCode) {
                case SCANNING_REQUEST_CODE:
                    // Only resultCode 0 passes the scanned text on; any other code is ignored.
                    if (resultCode == 0) {
                        Bundle extras = data.getExtras();
                        // The scanned text is read from the "msg" extra and sent unchanged as the
                        // ticket to add.
                        String msg = extras.getString("msg");
                        Log.e("onActivityResult", "结果 = " + msg);
                        //向用户添加一张停车券
                        addTicket(msg);
                    }
                    break;
            }
        }
    }

    /**
     * 向用户添加一张停车券
     */
    private void addTicket(final String msg) {
        String url = InterfaceManager.requestParkTicketAdd(getActivity(), msg);
        LoadingView.show(getActivity(), 0, null);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String s) {
                if (getActivity() == null) return;
                // An empty obj in this answer leaves the screen untouched.
                if (s.contains("\"obj\": {}")) {

                } else {
                    Model_Ticket model = GsonUtils.parseJSON(s, Model_Ticket.class);
                    List<Model_Ticket.Ticket> ticketList = model.getObj();
                    // Unlike the refresh, a null or empty list here changes nothing and shows no
                    // success message. A non-empty one replaces the whole shown list rather than
                    // appending to it; for example, a reply of three tickets leaves exactly those
                    // three entries.
                    if (ticketList != null && ticketList.size() > 0) {
                        mTicketList.clear();
                        mTicketList.addAll(ticketList);
                        mTicketAdapter.setData(mTicketList);
                        T.success(getActivity(), "停车券添加成功");
                    }
                }
            }

            @Override
            public void onSuccessFalse(String s) {
                // Here onSuccessFalse reports the code as invalid or already used, whereas the
                // list refresh ignores that case.
                T.fail(getActivity(), "无效或已使用的停车券");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                T.fail(getActivity(), "网络异常，请稍后重试");
            }
        });
    }


}
