/*
 * Shows the user's balance and a paged list of payment records under a collapsing header whose
 * scroll position cross-fades two titles. The first onResume calls initListView, which adds the
 * header, sets the adapter and posts a measurement of the header. Once the height is known,
 * initListViewParams installs the scroll and touch listeners and asks for page 1. Each later
 * onResume clears the records and reloads from page 1, and every onResume also fetches the
 * balance. The refresh layout's load callback asks for the next page and appends it to mPayInfos.
 */
package com.solririo.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.lib.utils.GsonUtils;
import com.midaVik.view.SwipyRefreshLayout;
import com.solririo.adapter.AccountInfoAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.fourthvs.RechargeActivity;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.SpUtil;
import com.solririo.utils.T;

import java.util.ArrayList;
import java.util.List;

import model.Mode_PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserChargeFragment extends BaseFragment implements View.OnClickListener {

    private View mView;

    @Bind(R.id.im_back)
    ImageButton mImBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_second)
    TextView mTvTitleSecond;
    @Bind(R.id.lv_charge)
    ListView mLvCharge;
    private AccountInfoAdapter mInfoAdapter;
    private View mHeaderView;
    private SwipyRefreshLayout mRefreshLayoutAccount;
    @Bind(R.id.tv_accountlist_non)
    TextView mTvAccountNon;

    /**
     * Last page requested. It starts at 1, is incremented by each load-more, set back by one when
     * a page request fails, and reset to 1 in onResume.
     */
    private int mPage = 1;
    TextView mBtnCharge;
    TextView mTvBalance;

    private List<Mode_PayInfo.PayRecord> mPayInfos = new ArrayList<>();
    /**
     * Pixels the list has scrolled, recomputed in every onScroll and overwritten when the touch
     * handler snaps the header.
     */
    private float mScrollSizeY;
    /**
     * Zero until the posted runnable in initListView measures the header.
     */
    private float mHeaderHeight;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_charge;
    }

    @Override
    public void init(View view) {
        this.mView = view;
        initView();
        initRefresh();
    }

    private void initRefresh() {
        mRefreshLayoutAccount.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int direction) {
            }

            @Override
            public void onLoad(int direction) {
                // Load-more does nothing until the adapter exists.
                if (mInfoAdapter != null) {
                    // The page is advanced before the request; requestInfo's failure paths step it
                    // back.
                    mPage++;
                    requestInfo(mPage);
                }
            }
        });
    }

    private void initListView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.listview_charge_header, null);
        mBtnCharge = (TextView) headerView.findViewById(R.id.btn_charge);
        mTvBalance = (TextView) headerView.findViewById(R.id.tv_balance_charge);

        mBtnCharge.setOnClickListener(this);
        mHeaderView = headerView.findViewById(R.id.layout_header);
        // the header height is only known after layout
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                mHeaderHeight = mHeaderView.getHeight();
                // The listeners and the first page request wait until here so the scroll math uses
                // the real header height, not 0.
                initListViewParams();
            }
        });
        // The header is added before setAdapter, as older ListView versions require; with the
        // adapter set the header is laid out, and only then does the posted runnable run.
        mLvCharge.addHeaderView(headerView);
        // The adapter receives mPayInfos, the list that requestInfo appends to.
        mInfoAdapter = new AccountInfoAdapter(getActivity(), mTvAccountNon, mPayInfos);
        mLvCharge.setAdapter(mInfoAdapter);
    }

    private void initListViewParams() {

        mLvCharge.setOnScrollListener(scrollListener);
        mLvCharge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // snap the header fully open or fully closed
                    if (mHeaderHeight > mScrollSizeY) {
                        if (mScrollSizeY >= mHeaderHeight / 2.0f) {
                            mLvCharge.smoothScrollToPositionFromTop(1, 0);
                            mScrollSizeY = mHeaderHeight;
                        } else if (mScrollSizeY < mHeaderHeight / 2.0f) {
                            mLvCharge.smoothScrollToPosition(0);
                            mScrollSizeY = 0;
                        }
                    }
                    // Every lift is consumed here; other touch actions return false and reach the
                    // list.
                    return true;
                }
                return false;
            }
        });

        requestInfo(mPage);
    }

    private void requestInfo(int page) {
        String url = InterfaceManager.requestPayInfo(getActivity(), page);
        Log.e("requestInfo", "url = " + url);
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String json) {
                // The screen may have been left before the answer came.
                if (getActivity() == null) return;
                // A response whose obj is the exact text {} after a colon and one space counts as
                // no more records.
                if (!json.contains("\"obj\": {}")) {
                    Mode_PayInfo modePayInfo = GsonUtils.parseJSON(json, Mode_PayInfo.class);
                    List<Mode_PayInfo.PayRecord> obj = modePayInfo.getObj();
                    mPayInfos.addAll(obj);
                    mInfoAdapter.setData(mPayInfos);
                } else {
                    T.fail(getActivity(), " 没有账单信息啦");
                }
                closeRefreshing();
            }

            @Override
            public void onSuccessFalse(String json) {
                if (getActivity() == null) return;
                // The failed page is asked for again by the next load-more.
                mPage = page - 1;
                T.fail(getActivity(), "获取账单失败");
                closeRefreshing();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                if (getActivity() == null) return;
                mPage = page - 1;
                closeRefreshing();
                // The network-error message is shown only when T.isShow() reports false.
                if (!T.isShow()) {
                    T.fail(getActivity(), "网络异常，请稍后重试!");
                }
            }
        });
    }

    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            mScrollSizeY = getScrollSizeY(view);
            // Once the header is fully scrolled away, only the second title is visible.
            if (mScrollSizeY >= mHeaderHeight) {
                mTvTitleSecond.setAlpha(1.0f);
                mTvTitle.setAlpha(0.0f);
            } else {
                // The header moves down by half the scroll distance, so it slides away at half the
                // list's speed.
                mHeaderView.setTranslationY(mScrollSizeY / 2);
                // The fade fraction is the share of the header scrolled: with a 200 px header at
                // 50 px, offset is 0.25, giving alphas 0.75 and 0.25.
                float offset = (mScrollSizeY % mHeaderHeight) / mHeaderHeight;
                if (mScrollSizeY <= mHeaderHeight) {
                    mTvTitle.setAlpha(1.0f - offset);
                    mTvTitleSecond.setAlpha(offset);
                }
            }
        }
    };

    private void closeRefreshing() {
        if (mRefreshLayoutAccount.isRefreshing()) {
            mRefreshLayoutAccount.setRefreshing(false);
        }
    }

    /**
     * Estimates the scroll distance from the first visible child, assuming every row above it has
     * that child's height and adding the header height once the header is off screen. With the
     * header at 200 px and the first visible row at position 3, 80 px tall with top -30, the
     * result is 30 + 240 + 200 = 470.
     */
    private float getScrollSizeY(AbsListView view) {
        float itemSizeY;
        View items = view.getChildAt(0);
        // No children are laid out yet, so the list counts as unscrolled.
        if (items == null) {
            itemSizeY = 0;
        } else {
            int pos = mLvCharge.getFirstVisiblePosition();
            int top = items.getTop();
            itemSizeY = pos >= 1 ? mHeaderHeight : 0;
            itemSizeY = -top + items.getHeight() * pos + itemSizeY;
        }
        return itemSizeY;
    }

    private void initView() {
        mRefreshLayoutAccount = (SwipyRefreshLayout) mView.findViewById(R.id.refreshLayoutAccount);
        mTvTitle.setText("余额充值");
        mTvTitleSecond.setText("账单明细");
        mTvTitleSecond.setVisibility(View.VISIBLE);
        mTvTitleSecond.setAlpha(0.0f);
        mImBack.setOnClickListener(this);
        LoadingView.show(getActivity(), 0, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestBalance();
        // The first resume builds the list, whose posted runnable requests page 1; later resumes,
        // such as returning from RechargeActivity, start the records over.
        if (mInfoAdapter == null) {
            initListView();
        }else {
            mPayInfos.clear();
            mPage = 1;
            requestInfo(mPage);
        }
    }

    private void requestBalance() {
        String url = InterfaceManager.requestBalance(getActivity());
        ConnectUtil.getString(getActivity(), url, new MyIVolleyListener<String>() {

            @Override
            public void onSuccessTrue(String response) {
                try {
                    // The balance is shown and cached through SpUtil, and the error path falls
                    // back to that cached value.
                    JSONObject jo = JsonTokenUtil.getJsonObject(response, "obj");
                    String money = jo.getDouble("money")+"";
                    SpUtil.setUserMoney(getActivity(), money);
                    mTvBalance.setText(money);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String response) {
                T.fail(getActivity(), "余额获取失败！");
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                super.onErrorResponse(error);
                Log.e("onResponse", "onErrorResponse");
                mTvBalance.setText(SpUtil.getUserMoney(getActivity()));
                if (!T.isShow()) {
                    T.fail(getActivity(), "网络异常，请稍后重试!");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back://返回
                // Back closes the whole activity rather than popping this fragment.
                getActivity().finish();
                break;
            case R.id.btn_charge://充值
                showActivity(new Intent(getActivity(), RechargeActivity.class));
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPayInfos=null;
        mInfoAdapter=null;
        mRefreshLayoutAccount = null;
    }
}
