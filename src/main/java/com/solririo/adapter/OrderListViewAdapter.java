/*
 * Shows one page of parking orders in a list: either the unpaid orders or the paid ones, chosen
 * once by the page position given to the constructor. Callers push data in through
 * refreshUnPaidList or refreshPaidList. getCount then reports the size of this page's list and, as
 * a side effect, shows or hides the empty-state view. getView fills each recycled row through
 * setTextChange and setOrderInfo. Tapping a row's action text runs requestOrderInfo, which fetches
 * the full order and opens PayOrderActivity with it.
 */
package com.solririo.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.FragmentManager;
import com.solririo.fourthvs.PayOrderActivity;
import com.solririo.fourthvs.R;
import com.solririo.utils.AdapterClass;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import java.util.ArrayList;

import model.Model_Order;
import model.Molde_OderList;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 订单列表适配器
 */
public class OrderListViewAdapter extends AdapterClass {
    /**
     * Fixed page selector: UnPaidOrder (0) reads mUnPaidOrders and PaidOrder (1) reads
     * mPaidOrders. Any other value makes getCount return 0 and leaves rows unfilled.
     */
    private final int pagerPos;
    private final FragmentManager mFragmentManagerContext;
    /** 传递订单状态到付费界面*/
    public static final String ORDER_STATE = "order_state";
     /** 传递订单到付费界面*/
    public static final String ORDER = "order";
    /** 未付款订单 0 */
    public static final int UnPaidOrder = 0;
    /** 已付款订单 1 */
    public static final int PaidOrder = 1;
    /**
     * Both lists stay null until the matching refresh method runs; wherever they are read, null
     * counts as empty.
     */
    private ArrayList<Molde_OderList.OrderLists.PaidOrderInfo> mPaidOrders;
    private ArrayList<Molde_OderList.OrderLists.UnpaidOrderInfo> mUnPaidOrders;
    /**
     * Empty-state view shown while this page's list has no entries; only returnSize changes its
     * visibility.
     */
    private final View tv_oderNon;

    public OrderListViewAdapter(FragmentManager fragmentManagerContext, int pagerPos, View textView) {
        this.pagerPos = pagerPos;
        mFragmentManagerContext = fragmentManagerContext;
        tv_oderNon = textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder travels in the row's tag, so a recycled convertView reuses the views
        // ButterKnife already bound instead of inflating again.
        OrderHolder holder = null;
        if (convertView == null) {
            convertView = mFragmentManagerContext.getLayoutInflater().inflate(R.layout.listview_order_item, null);
            holder = new OrderHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderHolder) convertView.getTag();
        }
        // Each block fills the row only when its list is non-empty and this adapter serves that
        // page, so at most one block applies. Unpaid rows get an empty state label and orange
        // action styling; paid rows get "已完成" and gray styling.
        if (mUnPaidOrders != null && mUnPaidOrders.size() > 0) {
            if (pagerPos == UnPaidOrder) {
                setTextChange(holder, "", "查看详情", R.drawable.selector_go_charge_btn, R.color.selector_text_orange);
                setOrderInfo(holder, position);
            }
        }
        if (mPaidOrders != null && mPaidOrders.size() > 0) {
            if (PaidOrder == pagerPos) {
                setTextChange(holder, "已完成", "查看详情", R.drawable.selector_check_info_btn, R.color.selector_text_gray);
                setOrderInfo(holder, position);
            }
        }
        return convertView;
    }

    /**
     * Takes name, time, cost and id from the order at position, using the start time for unpaid
     * orders and the leave time for paid ones. The cost string is split at its dot so the whole
     * and fractional parts sit in separate views. For example, "12.5" shows "￥12" and ".5", while
     * a string with no dot, such as "8", shows "8" with no ￥ sign followed by ".0".
     */
    private void setOrderInfo(OrderHolder holder, int position) {
        String parkName = "";
        String time = "";
        String parkCost ="";
        int orderId =0;
        if (pagerPos == UnPaidOrder) {
            Molde_OderList.OrderLists.UnpaidOrderInfo unpaidOrder = mUnPaidOrders.get(position);
            parkName = unpaidOrder.getParkName();
            time = unpaidOrder.getStartTime();
            parkCost = unpaidOrder.getParkCost()+"";
            orderId = unpaidOrder.getId();
        }
        if (PaidOrder == pagerPos) {
            Molde_OderList.OrderLists.PaidOrderInfo paidOrder = mPaidOrders.get(position);
            parkName = paidOrder.getParkName();
            time = paidOrder.getLeaveTime();
            parkCost = paidOrder.getParkCost()+"";
            orderId = paidOrder.getId();
        }
        if (parkCost.contains(".")) {
            String[] moneys = parkCost.split("\\.");
            String money = moneys[0];
            holder.mTvOrderMoney.setText("￥" + money);
            String moneypoint = moneys[1];
            holder.mTvOrderMoneyPoint.setText("." + moneypoint);
        } else {
            holder.mTvOrderMoney.setText(parkCost);
            holder.mTvOrderMoneyPoint.setText(".0");
        }

        holder.mTvParkSpace.setText(parkName);
        holder.mTvOrderTime.setText(time);
        // The id is copied into a final local for the listener. Setting a new listener on every
        // bind keeps a recycled row from opening the order it showed before.
        final int finalOrderId = orderId;
        holder.mTvOrderDoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOrderInfo(finalOrderId);
            }
        });

    }

    /***
     * 请求订单信息
     * @param orderid
     */
    private void requestOrderInfo(int orderid) {
        // Fetches the full order and opens PayOrderActivity with it. leaveTime is read only for
        // the paid tab. Every other key is required: a missing or mistyped one throws
        // JSONException, so nothing opens and the same message as a refused answer is shown.
        String url = InterfaceManager.requestOrderInfo(mFragmentManagerContext, orderid);
        ConnectUtil.get(mFragmentManagerContext, url, String.class, new MyIVolleyListener<String>(mFragmentManagerContext) {
            @Override
            public void onSuccessTrue(String json) {
                try {

                    JSONObject obj = JsonTokenUtil.getJsonObject(json, "obj");
                    Model_Order modelOrder = new Model_Order();
                    if(PaidOrder == pagerPos){
                        modelOrder.setLeaveTime(obj.getString("leaveTime"));
                    }
                     modelOrder.setPayPwdSet(obj.getBoolean("payPwdSet"));
                    modelOrder.setParkName(obj.getString("parkName"));
                    modelOrder.setParkCostTime(obj.getString("parkCostTime"));
                    modelOrder.setPrice(obj.getString("price"));
                    modelOrder.setPlateNo(obj.getString("plateNo"));
                    modelOrder.setStartTime(obj.getString("startTime"));
                    modelOrder.setParkPaid(obj.getDouble("parkPaid"));
                    modelOrder.setId(obj.getInt("id"));
                    modelOrder.setParkCost(obj.getDouble("parkCost"));
                    modelOrder.setTicketMoney(obj.getInt("ticketMoney"));
                    modelOrder.setOrderNo(obj.getString("orderNo"));
                    Intent it = new Intent(mFragmentManagerContext, PayOrderActivity.class);
                    // pagerPos goes along under ORDER_STATE, so the pay screen learns which page
                    // the order came from. Passing Model_Order as an extra needs it to be
                    // Serializable or Parcelable.
                    it.putExtra(ORDER_STATE,pagerPos);
                    it.putExtra(ORDER,modelOrder);
                    mFragmentManagerContext.showActivity(it);
                } catch (JSONException e) {
                    e.printStackTrace();
                    T.fail(mFragmentManagerContext, "订单获取失败！");
                }
            }

            @Override
            public void onSuccessFalse(String response) {
                T.fail(mFragmentManagerContext, "订单获取失败！");
            }
        });
    }


    /**
     * The list calls this whenever it lays out or is notified of new data, so the empty-state view
     * follows every refresh through returnSize.
     */
    @Override
    public int getCount() {
        int count = 0;
        if (pagerPos == UnPaidOrder) {
            count = mUnPaidOrders == null ? returnSize(0) : returnSize(mUnPaidOrders.size());
        } else if (PaidOrder == pagerPos) {
            count = mPaidOrders == null ? returnSize(0) : returnSize(mPaidOrders.size());
        }
        return count;
    }

    /**
     * Returns size unchanged and syncs the empty-state view: for example, 3 hides it and 0 shows
     * it. Only VISIBLE and GONE are switched, so a view left INVISIBLE stays INVISIBLE.
     */
    private int returnSize(int size) {
        if (size > 0) {
            if(tv_oderNon.getVisibility()==View.VISIBLE){
                tv_oderNon.setVisibility(View.GONE);
            }
        } else {
            if(tv_oderNon.getVisibility()==View.GONE){
                tv_oderNon.setVisibility(View.VISIBLE);
            }
        }
        return size;
    }


    /**
     * getColorStateList keeps the selector colors, so the action text color follows its pressed
     * state together with the selector background.
     */
    private void setTextChange(OrderHolder holder, String stateText, String doingText, int selector_bg, int selector_color) {
        holder.mTvOrderState.setText(stateText);
        holder.mTvOrderDoing.setText(doingText);
        holder.mTvOrderDoing.setBackgroundResource(selector_bg);
        holder.mTvOrderDoing.setTextColor(
                mFragmentManagerContext.getResources().getColorStateList(selector_color));

    }

    /**
     * Copies the entries into the adapter's own list, so later changes to paidList don't reach the
     * rows until the next call; a null paidList makes addAll throw. On an adapter serving the
     * unpaid page, the notify only recounts the unpaid list.
     */
    public void refreshPaidList(ArrayList<Molde_OderList.OrderLists.PaidOrderInfo> paidList) {
        if (mPaidOrders == null) {
            mPaidOrders = new ArrayList<Molde_OderList.OrderLists.PaidOrderInfo>();
        }
        mPaidOrders.clear();
        mPaidOrders.addAll(paidList);
        super.notifyDataSetChanged();
    }

    /**
     * Same as refreshPaidList, but for the unpaid list.
     */
    public void refreshUnPaidList(ArrayList<Molde_OderList.OrderLists.UnpaidOrderInfo> unPaidList) {
        if (mUnPaidOrders == null) {
            mUnPaidOrders = new ArrayList<Molde_OderList.OrderLists.UnpaidOrderInfo>();
        }
        mUnPaidOrders.clear();
        mUnPaidOrders.addAll(unPaidList);
        super.notifyDataSetChanged();
    }

    /**
     * Fields are not private because OrderListViewAdapter$OrderHolder$$ViewBinder assigns them
     * directly.
     */
    static class OrderHolder {
        @Bind(R.id.tv_parkSpace)
        TextView mTvParkSpace;
        @Bind(R.id.tv_order_state)
        TextView mTvOrderState;
        @Bind(R.id.tv_order_money)
        TextView mTvOrderMoney;
        @Bind(R.id.tv_order_money_point)
        TextView mTvOrderMoneyPoint;
        @Bind(R.id.tv_order_time)
        TextView mTvOrderTime;
        @Bind(R.id.tv_going)
        TextView mTvOrderDoing;

        OrderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
