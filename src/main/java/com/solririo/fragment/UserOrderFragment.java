/*
 * Shows the user's orders as two swipeable pages, unpaid at index 0 and paid at index 1, each a
 * pull-to-refresh ListView with its own adapter and backing list. init wires the header and tabs,
 * inflates both pages and hands them to an OrderPagerAdapter; tab taps switch pages and page
 * changes recolour the tabs. Each onResume and each pull calls requestOrderList, whose callback
 * copies the returned orders into the backing lists, pushes them to the adapters and stops the
 * spinners. The adapters are created in initPager, so requestOrderList relies on init having run
 * first.
 */
package com.solririo.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.android.volley.VolleyError;
import com.midaVik.view.SwipyRefreshLayout;
import com.solririo.adapter.OrderListViewAdapter;
import com.solririo.adapter.OrderPagerAdapter;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.FragmentManager;
import com.solririo.fourthvs.R;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import java.util.ArrayList;
import java.util.List;

import model.Molde_OderList;
import model.Molde_OderList.OrderLists;
import model.Molde_OderList.OrderLists.PaidOrderInfo;
import model.Molde_OderList.OrderLists.UnpaidOrderInfo;

/**
 * @interface 用户订单信息
 */
public class UserOrderFragment extends BaseFragment implements View.OnClickListener
{
    @Bind(R.id.tv_title) TextView mTvTitle;
    @Bind(R.id.tv_uncharge) TextView mTvUncharge;
    @Bind(R.id.tv_finished) TextView mTvFinished;
    @Bind(R.id.line_uncharge) View mLineUncharge;
    @Bind(R.id.line_finished) View mLineFinished;
    @Bind(R.id.vg_order) ViewPager mVgOrder;
    @Bind(R.id.im_back) ImageButton mImBack;

    /**
     * Created in initListView from the two inflated page layouts, since they live inside the
     * ViewPager pages and not in the fragment's own layout.
     */
    private ListView mLvUnpaid;
    private ListView mLvPaid;
    private OrderListViewAdapter mPaidAdapter;
    private OrderListViewAdapter mUnPaidAdapter;

    /**
     * Backing lists that refreshData clears and refills in place, so each adapter is handed the
     * same list object on every refresh; set to null in onDestroy.
     */
    private ArrayList<PaidOrderInfo> mPaidList = new ArrayList<>();
    private ArrayList<UnpaidOrderInfo> mUnPaidList = new ArrayList<>();
    /**
     * Pull-to-refresh containers of the unpaid and paid pages; closeRefresh stops whichever one is
     * spinning.
     */
    private SwipyRefreshLayout mLayoutRefreshUnPaid,mLayoutRefreshPaid;


    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_user_order;
    }

    @Override
    public void init(View view)
    {
        initView();
    }

    private void initView()
    {
        mImBack.setOnClickListener(this);
        mTvTitle.setText("我的订单");
        mTvUncharge.setOnClickListener(this);
        mTvFinished.setOnClickListener(this);
        initPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initPager()
    {
        //布局界面
        View pager_uncharge = getActivity()
            .getLayoutInflater().inflate(R.layout.layout_order_uncharge, null);
        View pager_finished = getActivity()
            .getLayoutInflater().inflate(R.layout.layout_order_finished, null);
        // Empty-state views of each page, passed on to the matching adapter in initListView.
        View tv_unpaid_non = pager_uncharge.findViewById(R.id.tv_order_unpaid_non);
        View tv_paid_non = pager_finished.findViewById(R.id.tv_order_paid_non);

        //刷新对象
        mLayoutRefreshUnPaid = (SwipyRefreshLayout) pager_uncharge.findViewById(R.id.layout_refresh_uncharge);
        mLayoutRefreshUnPaid.setColorScheme(R.color.orange);
        mLayoutRefreshPaid = (SwipyRefreshLayout) pager_finished.findViewById(R.id.layout_refresh_finished);
        mLayoutRefreshPaid.setColorScheme(R.color.orange);
        //设置刷新监听
        setRefreshListener(mLayoutRefreshUnPaid, mLayoutRefreshPaid);

        //填充ListView对象
        initListView(pager_uncharge, pager_finished,tv_unpaid_non,tv_paid_non);

        //填充适配器
        View [] views = {pager_uncharge, pager_finished};
        // The order of the views array fixes the page indices used elsewhere: 0 is unpaid and 1 is
        // paid, matching onPageSelected and onClick.
        mVgOrder.setAdapter(new OrderPagerAdapter(views));
        mVgOrder.addOnPageChangeListener(pageChangeListener);
    }

    /** 设置刷新监听 */
    private void setRefreshListener(final SwipyRefreshLayout mLayoutRefreshUnPaid,
                                    final SwipyRefreshLayout mLayoutRefreshPaid)
    {
        //刷新监听
        mLayoutRefreshUnPaid.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(int direction) {
                // A pull on either page reloads both lists, since one request returns paid and
                // unpaid orders together.
                requestOrderList();
            }
            @Override
            public void onLoad(int direction) { }
        });
        mLayoutRefreshPaid.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(int direction) {
                requestOrderList();
            }
            @Override
            public void onLoad(int direction) { }
        });

        //显示加载框
        LoadingView.show(getActivity(),0,null);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every return to this screen, so the orders are reloaded each time and not only
        // on first display.
        requestOrderList();
    }

    /** 请求订单列表 */
    private void requestOrderList()
    {
        String url = InterfaceManager.requestOrderList(getActivity());

        // Get请求
        ConnectUtil.get(getActivity(), url, Molde_OderList.class, new MyIVolleyListener<Molde_OderList>()
        {
            @Override
            public void onSuccessTrue(Molde_OderList oderList)
            {
                // The screen may have been left before the answer came.
                if (getActivity() == null) return;
                //1.取得订单列表
                OrderLists obj = oderList.getObj();

                //2.获取已支付订单列表
                List<PaidOrderInfo> paidOrder = obj.getPaidOrder();
                // paidOrder must be non-null because size() is called on it; for example a reply
                // with 3 paid and 0 unpaid orders leaves mPaidList with 3 items and mUnPaidList
                // empty.
                if (paidOrder.size() >= 0)
                    refreshData(mPaidList,mPaidAdapter,paidOrder,true);

                //3.获取未支付订单列表
                List<UnpaidOrderInfo> unpaidOrder = obj.getUnpaidOrder();
                if (unpaidOrder.size() >= 0)
                    refreshData(mUnPaidList, mUnPaidAdapter, unpaidOrder,false);
                // The spinners are stopped only after both lists have been refreshed.
                closeRefresh();
            }

            @Override
            public void onSuccessFalse(Molde_OderList result) {
                if (getActivity() == null) return;
                T.fail(getActivity(), "暂无订单信息");

                // After a reply flagged unsuccessful, both lists are emptied by passing null, so
                // orders from an earlier load do not stay on screen.
                if (mPaidList.size() >= 0)
                    refreshData(mPaidList,mPaidAdapter,null,true);

                if (mUnPaidList.size() >= 0)
                    refreshData(mUnPaidList, mUnPaidAdapter, null,false);
                closeRefresh();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Shows a network error toast and stops the spinners, but leaves the previously
                // loaded lists as they were.
                super.onErrorResponse(volleyError);
                T.fail(getActivity(), "网络异常,请稍后重试!");
                closeRefresh();
            }
        });
    }

    /** 关闭刷新 */
    private void closeRefresh()
    {
        // Each layout is checked because either page's pull can start the request, and only a
        // running spinner is turned off.
        if (mLayoutRefreshPaid.isRefreshing())
            mLayoutRefreshPaid.setRefreshing(false);
        if (mLayoutRefreshUnPaid.isRefreshing())
            mLayoutRefreshUnPaid.setRefreshing(false);
    }

    /** 刷新订单列表数据 */
    private void refreshData(ArrayList list,OrderListViewAdapter adapter, List order,boolean isPaid)
    {
        // Clearing first makes the list equal to order, or empty when order is null; the raw List
        // types let one method serve both PaidOrderInfo and UnpaidOrderInfo lists.
        list.clear();
        if (order != null)
        list.addAll(order);
        // Callers pass true with mPaidAdapter and false with mUnPaidAdapter, so isPaid picks the
        // refresh method matching the adapter.
        if (isPaid)
        adapter.refreshPaidList(list);
        else
        adapter.refreshUnPaidList(list);
    }

    /** ViewPage页面切换监听 */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageScrolled(int i, float v, int i2) { }

        // Page 0 makes the unpaid tab orange with its underline shown and the paid tab gray with
        // its underline hidden; page 1 does the reverse, and any other index changes nothing.
        @Override
        public void onPageSelected(int pageId)
        {
            //切换标签颜色和下划线
            if (0 == pageId)
                changeTextColor(R.color.orange, R.color.gray_text, View.VISIBLE, View.INVISIBLE);
            if (1 == pageId)
                changeTextColor(R.color.gray_text, R.color.orange, View.INVISIBLE, View.VISIBLE);
        }

        @Override
        public void onPageScrollStateChanged(int i) { }
    };

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Drops the adapters and backing lists once the fragment is destroyed.
        mPaidAdapter = null;
        mUnPaidAdapter = null;
        mPaidList = null;
        mUnPaidList = null;
    }

    /** 改变字体颜色 */
    private void changeTextColor(int unpaidColor, int paidColor, int unpaidLine, int paidLine)
    {
        // The colours are colour resource ids for the unpaid and paid tab text, and the lines are
        // visibilities for their underlines.
        mTvUncharge.setTextColor(getResources().getColor(unpaidColor));
        mTvFinished.setTextColor(getResources().getColor(paidColor));
        mLineUncharge.setVisibility(unpaidLine);
        mLineFinished.setVisibility(paidLine);
    }

    /** 初始化ListView */
    private void initListView(View pager_uncharge, View pager_finished,View tv_unpaid_non,View tv_paid_non)
    {
        //拿到两个LV
        mLvUnpaid = (ListView) pager_uncharge.findViewById(R.id.lv_uncharge);
        mLvPaid = (ListView) pager_finished.findViewById(R.id.lv_finished);

        //填充适配器
        mPaidAdapter = new OrderListViewAdapter((FragmentManager) getActivity(),1,tv_paid_non);
        mLvPaid.setAdapter(mPaidAdapter);
        mUnPaidAdapter = new OrderListViewAdapter((FragmentManager) getActivity(),0,tv_unpaid_non);
        mLvUnpaid.setAdapter(mUnPaidAdapter);
    }

    @Override
    public void onClick(View v)
    {
        // Tapping a tab only moves the pager; the tab colours then change through
        // pageChangeListener.onPageSelected when the page actually changes.
        switch (v.getId())
        {
        case R.id.tv_uncharge:
            mVgOrder.setCurrentItem(0);
            break;
        case R.id.tv_finished:
            mVgOrder.setCurrentItem(1);
            break;
        case R.id.im_back:
          getActivity().finish();
            break;
        }
    }
}
