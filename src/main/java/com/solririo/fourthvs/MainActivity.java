/*
 * Runs the home screen: wallet balance, coupon count, free-space count, a pager of the user's cars
 * and an image banner, plus a side drawer with user menu entries. Refreshes come from the first
 * resume, later resumes, pull-to-refresh, network reconnects and push messages, and all of them go
 * through requestNearSpace. That method either uses the last stored location fix or starts the
 * location service and waits for its broadcast. The fix is then reverse-geocoded to a city, and
 * the home data for that city is requested and drawn by showHomeInfo and initCarPager. At creation
 * the screen also checks for an app update and verifies the login. The isShowUpdate and isFirst
 * flags decide whether a negative balance prompts recharge from showHomeInfo or from the update
 * popup's buttons.
 */
package com.solririo.fourthvs;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.jude.rollviewpager.RollPagerView;
import com.lib.utils.DataCleanManager;
import com.lib.utils.ToastUtils;
import com.lib.utils.UILUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.midaVik.view.SwipyRefreshLayout;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.solririo.adapter.MainBannerAdapter;
import com.solririo.adapter.MainCarAdapter;
import com.solririo.adapter.UserAdapter;
import com.solririo.app.MyApplication;
import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.fourthvs.service.LocationService;
import com.solririo.fourthvs.update.DownLoadManager;
import com.solririo.fourthvs.update.HttpConnectService;
import com.solririo.fourthvs.xgpush.XgHasNewMessageListener;
import com.solririo.utils.ActivityManager;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.CustomDialog;
import com.solririo.utils.JsonTokenUtil;
import com.solririo.utils.L;
import com.solririo.utils.MyBitmapUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.NetworkReceiver;
import com.solririo.utils.SpUtil;
import com.solririo.utils.UserPhotoUtil;

import custom.view.CarViewPage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import model.Event;
import model.Model_Login_Verify;
import model.Model_MainCar;
import model.Model_Order;
import model.UpdateModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity serves as the click listener for the header buttons, the three counter blocks and
 * the pager's add-car button. It also receives network changes through the static
 * NetworkReceiver.mListeners list and reverse-geocode results from the GeocodeSearch made in
 * getNearInfo.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, NetworkReceiver.NetWorkListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The receiver built in startLocation filters on this action. It reacts only when the boolean
     * extra named by RECEIVER_LOCATE_RESULT is true.
     */
    public static final String LOCATION_BROCAST_ACTION = "Location_BroCast_Action";
    public static final String RECEIVER_LOCATE_RESULT = "receiver_locate_result";
    /**
     * Message code that the push listener in registerXgPush sends to mHandlerForNew to ask for a
     * refresh.
     */
    private static final int NEW_MESSAGE_WHAT = 1000;
    @Bind(R.id.tv_main_cityName)
    TextView cityNameText;
    private LinearLayout.LayoutParams mLpcarNormal;
    private LayoutInflater layoutInflater;
    private View[] mCarContents;
    /**
     * 用于显示具体城市
     */
    private String cityName;
    /**
     * A new GeocodeSearch is created for every getNearInfo call, and this field holds only the
     * latest one.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Records whether the latest getNearInfo call showed the loading spinner, so that the geocode
     * and car-data callbacks know whether stopLoading must fade the pager back in. Each call
     * overwrites it, so overlapping requests share the last value.
     */
    private boolean isShowload;
    /**
     * Built with no explicit looper, so it runs on the thread that creates the activity. A push
     * callback therefore triggers requestNearSpace on that thread, not on the push library's
     * thread.
     */
    private Handler mHandlerForNew = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NEW_MESSAGE_WHAT) {
                requestNearSpace(true);

            }
        }
    };
    /**
     * Starts at -1 so that the first initCarPager call always takes the rebuild branch: after
     * padding, a car list always has at least one entry.
     */
    private int preSize = -1;
    private LinearLayout.LayoutParams mLpCarSelect;
    /**
     * Banner height in pixels, measured once in onResume. Zero means not yet measured, and the dot
     * sizes in initCarPager and initBanner are fractions of it.
     */
    private int mRollViewHeight;
    @Bind(R.id.ll_wallet)
    View mll_wallet;
    @Bind(R.id.ll_conpous)
    View mll_conpous;
    @Bind(R.id.ll_parkspace)
    View mll_parkspace;
    @Bind(R.id.tv_main_wallet)
    TextView mTvMainWallet;
    @Bind(R.id.tv_main_conpous)
    TextView mTvMainConpous;
    @Bind(R.id.tv_main_spacenum)
    TextView mTvMainSpaceNum;
    @Bind(R.id.im_user)
    CircleImageView mImUser;
    @Bind(R.id.tv_user)
    TextView mTvUser;
    @Bind(R.id.vg_banner)
    RollPagerView mRollViewPager;
    private MyApplication mApplication;
    /**
     * Time of the last back press that showed the exit toast. It is compared with the next press
     * in onKeyDown.
     */
    private long preTime;
    private MainCarAdapter mMainCarAdapter;
    private MainBannerAdapter mBannerAdapter;
    /**
     * Starts true so that showHomeInfo holds back the recharge prompt until requestUpdate has
     * answered. Any answer other than a newer version sets it to false.
     */
    public boolean isShowUpdate = true;
    /**
     * Makes the recharge prompt from showHomeInfo appear at most once for each instance of this
     * activity.
     */
    public boolean isFirst = true;

    private AlertDialog mUpdateDialog;
    private CarViewPage mVgCar;
    /**
     * Page the car pager jumps to after data arrives: the first car with an open order, or page 0.
     * Only the rebuild branch of initCarPager recomputes it.
     */
    private int orderCarIndex;
    @Bind(R.id.imageButton_usercenter)
    ImageButton mImageButtonUsercenter;
    @Bind(R.id.imageButton_msg)
    ImageButton mImageButtonMsg;
    /**
     * Non-null once startLocation has started the location service. requestNearSpace treats it as
     * the sign that the service is running, and onDestroy stops the service through it.
     */
    private Intent mLocationServiceIntent;
    /**
     * Row of page dots for the car pager. It is looked up the first time initCarPager rebuilds, so
     * it is null before that, which is why startLoading and stopLoading check it.
     */
    private LinearLayout mll_carselect;
    @Bind(R.id.ll1)
    LinearLayout mLl1;
    private BroadcastReceiver receiver;
    @Bind(R.id.lv)
    ListView mLv;
    @Bind(R.id.start_drawer)
    RelativeLayout mStartDrawer;
    @Bind(R.id.dl)
    DrawerLayout mDl;
    /**
     * Anchor view for the update and warning popups, looked up when it is first needed.
     */
    private View mTvForpopwindow;
    private UserAdapter mUserAdapter;
    @Bind(R.id.layout_SwipyRefreshLayout)
    SwipyRefreshLayout mLayoutSwipyRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters. ButterKnife must bind before initView uses the fields, and initView sets
        // mApplication, which registerXgPush() needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registers for the avatar and nickname events handled in onEventMainThread. onDestroy
        // unregisters, so the bus does not keep delivering to a finished activity.
        EventBus.getDefault().register(this);
        initView();
        initUserListView();
        registerXgPush();
        requestUpdate();
        requestLoginVerify();
        // The listener list is static, so this entry outlives the activity unless onDestroy
        // removes it.
        NetworkReceiver.mListeners.add(this);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The car request is made only for a result with a formatted address. The city from that
        // result is the key for the car data request. Its answer is dropped once this screen is
        // destroyed, since onDestroy drops the car pages.
        if (result != null && result.getRegeocodeAddress() != null
                && result.getRegeocodeAddress().getFormatAddress() != null) {
            // The city is also kept for the parking-space button in onClick, which passes it on to
            // MapActivity.
            cityName = result.getRegeocodeAddress().getCity();
            cityNameText.setText(cityName);
            String url = InterfaceManager.requestMainBCarInfo(MainActivity.this, cityName);
            ConnectUtil.get(MainActivity.this, url, Model_MainCar.class, new MyIVolleyListener<Model_MainCar>() {
                @Override
                public void onSuccessTrue(Model_MainCar model) {
                    if (isDestroyed()) {
                        return;
                    }
                    showHomeInfo(model);
                    stopLoading(isShowload);
                }

                @Override
                public void onSuccessFalse(Model_MainCar model_mainCar) {
                    // A refusal from the server only stops the spinner, so the counters and car
                    // pages keep their last content.
                    stopLoading(isShowload);
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    super.onErrorResponse(volleyError);
                    if (isDestroyed()) {
                        return;
                    }
                    // On a network error the screen falls back to a fixed city, zero counters and
                    // an error pager. The empty list is padded with one placeholder (orderId -1).
                    // With isErrorState true, that single page shows the retry text instead of the
                    // add-car button.
                    cityName = "厦门市";
                    cityNameText.setText("厦门市");
                    mTvMainSpaceNum.setText("0");
                    mTvMainConpous.setText("0张");
                    mTvMainWallet.setText("￥0");
                    initCarPager(new ArrayList<Model_MainCar.HomeInfo.PlateInfo>(), true);
                    cancelRefresh();
                    stopLoading(isShowload);
                }
            });
        } else {
            // Without an address no car request is made, so only the toast, the end of the pull
            // indicator and the end of the spinner happen.
            ToastUtils.showToast(this, "网络出错");
            cancelRefresh();
            stopLoading(isShowload);
        }

    }

    /**
     * Only reverse geocoding is used, but the listener interface requires this method, so it is
     * left empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * Mode 0 must carry a Bitmap for the avatar and mode 1 a String for the nickname. The casts
     * throw if the sender puts any other type in the message, and other modes are ignored.
     */
    @Subscribe
    public void onEventMainThread(Event ev) {
        switch (ev.getMode()) {
            case 0:
                Bitmap photo = (Bitmap) ev.getMsg();
                mImUser.setImageBitmap(photo);
                break;
            case 1:
                String nick = (String) ev.getMsg();
                mTvUser.setText(nick);
                break;

        }

    }


    /**
     * 给车pager设置数据
     */
    private void initCarPager(List<Model_MainCar.HomeInfo.PlateInfo> list, boolean isErrorState) {
        // The pager is found, and its page listener added, only on the first call. Later calls
        // reuse both.
        if (mVgCar == null) {
            mVgCar = (CarViewPage) findViewById(R.id.vg_car);
            mVgCar.addOnPageChangeListener(new MyPagerChangeListener());
        }
        // Lists with at most two entries get an extra placeholder with orderId -1, drawn as the
        // add-car tile or the error text. For example, two cars give three pages, while three cars
        // give three pages with no add tile. The caller's list itself grows.
        if (list.size() <= 2) {
            Model_MainCar.HomeInfo.PlateInfo addPlate = new Model_MainCar.HomeInfo.PlateInfo();
            addPlate.setOrderId(-1);
            list.add(addPlate);
        }
        int size = list.size();
        // When the page count equals the last one, the existing page views are reused.
        // setCarPagerContent only turns views visible, so every optional view is hidden and the
        // page's click listener cleared first. Otherwise a page that lost its order would still
        // show order details.
        if (size == preSize) {
            View carContent;
            for (int i = 0; i < size; i++) {
                carContent = mCarContents[i];
                //清除监听器并隐藏各控件
                carContent.setOnClickListener(null);
                carContent.findViewById(R.id.tv_car_addcar).setVisibility(View.GONE);
                carContent.findViewById(R.id.tv_car_num).setVisibility(View.GONE);
                carContent.findViewById(R.id.tv_car_msg).setVisibility(View.GONE);
                carContent.findViewById(R.id.ll_car_msg).setVisibility(View.GONE);
                setCarPagerContent(list, i, carContent, isErrorState);
            }
            // orderCarIndex is not recomputed on this branch, so the pager returns to the order
            // page found at the last rebuild.
            carPagerNotify(mCarContents, size);
        } else {
            if (mll_carselect == null) {
                mll_carselect = (LinearLayout) findViewById(R.id.ll_carselect);
            }
            if (mll_carselect.getChildCount() != 0) {
                mll_carselect.removeAllViews();
            }
            // Dot sizes come from the banner height: the selected dot is 1/6 of it and the others
            // 1/35. For example, a 350 px banner gives 58 px and 10 px. The params are created
            // once and shared with MyPagerChangeListener.
            if (mLpCarSelect == null || mLpcarNormal == null) {
                mLpCarSelect = new LinearLayout.LayoutParams(mRollViewHeight / 6, mRollViewHeight / 6);
                mLpCarSelect.setMargins(10, 0, 10, 0);
                mLpcarNormal = new LinearLayout.LayoutParams(mRollViewHeight / 35, mRollViewHeight / 35);
                mLpcarNormal.setMargins(10, 0, 10, 0);
            }
            int i;
            for (i = 0; i < size; i++) {
                ImageView imageView = new ImageView(this);
                // The first dot starts highlighted to match page 0. MyPagerChangeListener moves
                // the highlight when the page changes.
                if (i == 0) {
                    imageView.setLayoutParams(mLpCarSelect);
                    imageView.setImageResource(R.drawable.main_car_select);
                } else {
                    imageView.setLayoutParams(mLpcarNormal);
                    imageView.setImageResource(R.drawable.main_car_normal);
                }
                mll_carselect.addView(imageView);
            }

            if (layoutInflater == null) {
                layoutInflater = getLayoutInflater();
            }
            if (mCarContents != null) {
                mCarContents = null;
            }
            // One page view is inflated for each list entry, without a parent, because the adapter
            // takes over the views from this array.
            mCarContents = new View[size];
            for (i = 0; i < mCarContents.length; i++) {
                View pagerContent = layoutInflater.inflate(R.layout.item_layout_main_carpager, null);
                setCarPagerContent(list, i, pagerContent, isErrorState);
                mCarContents[i] = pagerContent;
            }
            orderCarIndex = findOrderCarIndex(list);
            carPagerNotify(mCarContents, size);

        }

    }

    /**
     * 寻找有订单的车
     */
    private int findOrderCarIndex(List<Model_MainCar.HomeInfo.PlateInfo> list) {
        // Returns the first index whose orderId is neither 0 (a car with no order) nor -1 (the
        // placeholder), and 0 if there is none. For example, orderIds [0, 57, -1] give 1, and [0,
        // -1] give 0.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Model_MainCar.HomeInfo.PlateInfo plateInfo = list.get(i);
                if (plateInfo.getOrderId() != 0 && plateInfo.getOrderId() != -1) {
                    return i;
                }

            }
        }
        return 0;

    }

    /**
     * Fills one page according to orderId. -1 is the placeholder (the add-car button, or the retry
     * text in error state). 0 is a car without an order (plate number plus the no-order message).
     * Any other value is an open order (plate, parking name, cost, and a tap that opens payment).
     */
    private void setCarPagerContent(List<Model_MainCar.HomeInfo.PlateInfo> list, int i, View pagerContent, boolean isErrorState) {
        final Model_MainCar.HomeInfo.PlateInfo plateInfo = list.get(i);
        long orderId = plateInfo.getOrderId();
        if (orderId == -1) {
            if (!isErrorState) {
                View add = pagerContent.findViewById(R.id.tv_car_addcar);
                add.setVisibility(View.VISIBLE);
                // The add-car button uses the activity's onClick, where the tv_car_addcar case
                // opens car binding.
                add.setOnClickListener(this);
            } else {
                TextView tv_car_num = (TextView) pagerContent.findViewById(R.id.tv_car_num);
                tv_car_num.setVisibility(View.VISIBLE);
                tv_car_num.setText("网络异常,请稍后重试");
            }

        } else {
            TextView tv_car_num = (TextView) pagerContent.findViewById(R.id.tv_car_num);
            tv_car_num.setVisibility(View.VISIBLE);
            tv_car_num.setText(plateInfo.getPlateNo());
            if (orderId == 0) {
                pagerContent.findViewById(R.id.tv_car_msg).setVisibility(View.VISIBLE);
            } else {
                pagerContent.findViewById(R.id.ll_car_msg).setVisibility(View.VISIBLE);
                // The whole page becomes clickable for an order, and the listener captures this
                // plate's order id. The reuse branch of initCarPager clears it again.
                pagerContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestOrderInfo((int) plateInfo.getOrderId());
                    }
                });
                TextView tv_car2_num = (TextView) pagerContent.findViewById(R.id.tv_car_num);
                tv_car2_num.setText(plateInfo.getPlateNo());
                TextView tv_car_space = (TextView) pagerContent.findViewById(R.id.tv_car_space);
                tv_car_space.setText(plateInfo.getParkingName());
                TextView tv_car_money = (TextView) pagerContent.findViewById(R.id.tv_car_money);
                tv_car_money.setText("" + plateInfo.getParkCost());
            }
        }
    }

    /**
     * Fetches one order, copies the fields of its "obj" object into a Model_Order, and opens
     * PayOrderActivity with order_state 0. Any missing key throws JSONException, which is only
     * printed, so no screen opens in that case.
     */
    private void requestOrderInfo(int orderid) {
        String url = InterfaceManager.requestOrderInfo(this, orderid);
        ConnectUtil.get(this, url, String.class, new MyIVolleyListener<String>(this) {
            @Override
            public void onSuccessTrue(String json) {
                try {
                    JSONObject obj = JsonTokenUtil.getJsonObject(json, "obj");
                    Model_Order modelOrder = new Model_Order();
                    modelOrder.setPayPwdSet(obj.getBoolean("payPwdSet"));
                    modelOrder.setParkName(obj.getString("parkName"));
                    modelOrder.setParkCostTime(obj.getString("parkCostTime"));
                    modelOrder.setPrice(obj.getString("price"));
                    modelOrder.setPlateNo(obj.getString("plateNo"));
                    modelOrder.setStartTime(obj.getString("startTime"));
                    modelOrder.setParkPaid(obj.getDouble("parkPaid"));
                    modelOrder.setParkCost(obj.getDouble("parkCost"));
                    modelOrder.setTicketMoney(obj.getInt("ticketMoney"));
                    modelOrder.setId(obj.getInt("id"));
                    modelOrder.setOrderNo(obj.getString("orderNo"));
                    Intent it = new Intent(MainActivity.this, PayOrderActivity.class);
                    it.putExtra("order_state", 0);
                    it.putExtra("order", modelOrder);
                    showActivity(it);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessFalse(String json) {
                com.solririo.utils.T.fail(MainActivity.this, "订单获取失败！");
            }
        });
    }

    /**
     * Creates the adapter on the first call and only swaps its views afterwards. Then it scrolls
     * to orderCarIndex and records the page count in preSize, which the next initCarPager call
     * compares against.
     */
    private void carPagerNotify(View[] vs, int size) {
        if (mMainCarAdapter == null) {
            mMainCarAdapter = new MainCarAdapter(vs);
            mVgCar.setAdapter(mMainCarAdapter);

        } else {
            mMainCarAdapter.setData(vs);
        }
        mVgCar.setCurrentItem(orderCarIndex, true);
        preSize = size;
    }


    /**
     * Requests the banner image URLs. A non-empty array is drawn with indicator dots. An empty
     * array or a network error draws one marker entry with isSizeZero true, which skips the dots.
     * A refused request leaves the banner unset.
     */
    private void initBannerData(final int bannerWidth, final int bannerHeight) {
        ConnectUtil.get(this, InterfaceManager.requestBanner(), String.class, new MyIVolleyListener<String>() {
            @Override
            public void onSuccessTrue(String json) {
                JSONArray jsonArray = com.lib.utils.JsonTokenUtil.getJsonArray(json, "获取成功", "obj");
                int length = jsonArray.length();
                if (length > 0) {
                    try {
                        String[] imUrls = new String[length];
                        for (int i = 0; i < length; i++) {
                            imUrls[i] = jsonArray.getString(i);
                        }
                        initBanner(bannerWidth, bannerHeight, false, imUrls);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    String[] imUrls = new String[]{"size_zero_error"};
                    initBanner(bannerWidth, bannerHeight, true, imUrls);
                }


            }

            @Override
            public void onSuccessFalse(String json) {

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                String[] imUrls = new String[]{"size_zero_error"};
                initBanner(bannerWidth, bannerHeight, true, imUrls);
            }
        });

    }

    private void initBanner(int bannerWidth, int bannerHeight, boolean isSizeZero, String[] imUrls) {
        if (!isSizeZero) {

            // One dot is made per image, all sharing params of 1/25 of the banner height: a 350 px
            // banner gives 14 px dots.
            final ImageView[] indicatorIms = new ImageView[imUrls.length];
            LinearLayout llBannerIndicator = (LinearLayout) findViewById(R.id.ll_bannerindicator);
            llBannerIndicator.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mRollViewHeight / 25, mRollViewHeight / 25);
            layoutParams.setMargins(10, 0, 10, 0);
            for (int i = 0; i < imUrls.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(layoutParams);
                if (i == 0) {
                    imageView.setBackgroundResource(R.drawable.main_banner_select);
                } else {
                    imageView.setBackgroundResource(R.drawable.main_banner_normal);
                }
                indicatorIms[i] = imageView;
                llBannerIndicator.addView(imageView);
            }
            mRollViewPager.setPlayDelay(3000);
            mRollViewPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    int length = indicatorIms.length;
                    for (int i = 0; i < length; i++) {
                        ImageView indicatorIm = indicatorIms[i];
                        // The modulo maps any pager position onto a dot: with 3 images, position 7
                        // lights dot 1.
                        if (position % length == i) {
                            indicatorIm.setBackgroundResource(R.drawable.main_banner_select);
                        } else {
                            indicatorIm.setBackgroundResource(R.drawable.main_banner_normal);

                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        mRollViewPager.setHintView(null);
        // The adapter is created with the measured banner size and receives either the URLs or the
        // single marker entry.
        mRollViewPager.setAdapter(mBannerAdapter = new MainBannerAdapter(bannerWidth, bannerHeight, mRollViewPager));
        mBannerAdapter.setData(imUrls);
    }

    /**
     * Compares the installed version code with the server's. For example, installed 12 against
     * "13" opens the update popup and keeps isShowUpdate true, while "12" sets it to false so that
     * showHomeInfo may show the recharge prompt itself. A refusal or a network error also sets it
     * to false.
     */
    private void requestUpdate() {
        String updateurl = InterfaceManager.requestUpdate();
        ConnectUtil.get(this, updateurl, UpdateModel.class, new MyIVolleyListener<UpdateModel>() {
            @Override
            public void onSuccessTrue(UpdateModel updateModel) {
                int currentVersionCode = DownLoadManager.getVersionCode(MainActivity.this);
                UpdateModel.VersionInfo updateInfo = updateModel.getObj();
                int updateVersionCode = Integer.valueOf(updateInfo.getVersionCode());
                if (currentVersionCode < updateVersionCode) {
                    // Keeps the recharge prompt from showHomeInfo out of the way. While an update
                    // is pending, the popup buttons show the recharge dialog instead.
                    isShowUpdate = true;
                    String description = updateInfo.getDescription();
                    // The download URL is also saved to preferences, beside being passed on to the
                    // popup.
                    SpUtil.setApkUrl(MainActivity.this, updateInfo.getUrl());
                    initUpdateWindow(description, updateInfo.getUrl());
                } else {
                    isShowUpdate = false;
                }

            }

            @Override
            public void onSuccessFalse(UpdateModel updateModel) {
                isShowUpdate = false;
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                isShowUpdate = false;
            }
        });
    }

    private void initUpdateWindow(final String description, final String apkUrl) {
        if (mTvForpopwindow == null) {
            mTvForpopwindow = findViewById(R.id.tv_forpopwindow);
        }
        // The popup code runs through the anchor view's post, 100 ms later, and showAsDropDown
        // then places the full-screen popup below that anchor.
        mTvForpopwindow.postDelayed(new Runnable() {
            @Override
            public void run() {
                View updateView = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_update, null);
                final PopupWindow updatePopwindow = new PopupWindow(updateView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                updateView.findViewById(R.id.tv_updateCancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both buttons dismiss the popup first and then, for a negative balance
                        // (the prompt that showHomeInfo held back), open the recharge dialog.
                        updatePopwindow.dismiss();
                        // The balance is read back from preferences as the string that
                        // showHomeInfo or verifySuccess saved. For example, "-3.5" parses below
                        // zero and opens the recharge dialog.
                        if (isShowUpdate && Double.parseDouble(SpUtil.getUserMoney(MainActivity.this)) < 0) {
                            showRechargeDialog();
                        }
                    }
                });
                updateView.findViewById(R.id.tv_updateSure).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updatePopwindow.dismiss();
                        // Starts the APK download with this app's package name and the URL from
                        // the update answer.
                        HttpConnectService hcs = new HttpConnectService();
                        hcs.connectDownLoad(MainActivity.this, getPackageName(), apkUrl);

                        if (isShowUpdate && Double.parseDouble(SpUtil.getUserMoney(MainActivity.this)) < 0) {
                            showRechargeDialog();
                        }
                    }
                });
                TextView tv_updateDes = (TextView) updateView.findViewById(R.id.tv_updateDes);
                tv_updateDes.setText(description);
                updatePopwindow.showAsDropDown(mTvForpopwindow);
            }
        }, 100);


    }

    @Override
    public void onNetWorkChange(boolean isConnect, String netWorkState) {
        // Only a regained connection triggers a refresh, with the spinner shown; losing the
        // connection changes nothing on screen.
        if (isConnect) {
            requestNearSpace(true);

        }
    }

    private void registerXgPush() {
        Context context = getApplicationContext();
        // Registers the device for push under the user's phone number as account. Success or
        // failure is only logged.
        XGPushManager.registerPush(context, SpUtil.getUserPhone(getApplicationContext()), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                L.v("注册成功，设备token为：" + data);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                L.v("注册失败，错误码：" + errCode + ",错误信息：" + msg);
            }
        });


        // Uses mApplication, so initView must have run first. Each push goes through
        // mHandlerForNew instead of refreshing directly, so requestNearSpace runs on the main
        // thread.
        mApplication.setXgHasNewMessageListener(new XgHasNewMessageListener() {
            @Override
            public void xgHasNewOrder(XGNotifaction xgNotifaction) {
                Log.e("xgHasNewOrder", "推送内容 ： " + xgNotifaction.toString());
                Message msg = new Message();
                msg.what = NEW_MESSAGE_WHAT;
                mHandlerForNew.sendMessage(msg);
            }
        });

    }

    private void startLocation() {
        IntentFilter interfilter = new IntentFilter(LOCATION_BROCAST_ACTION);
        if (receiver == null) {
            // The receiver is created once and reused for later registrations. It reads the fix
            // that the location code stored in the Locate singleton and always geocodes with the
            // spinner flag set to true.
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        boolean isSaveAMapLocation = intent.getBooleanExtra(RECEIVER_LOCATE_RESULT, false);
                        if (isSaveAMapLocation) {
                            AMapLocation aMapLocation = Locate.getInstance().getLocation();
                            getNearInfo(true, aMapLocation);
                        }
                    }
                }
            };
        }
        registerReceiver(receiver, interfilter);
        // Setting this intent is what lets later requestNearSpace calls skip restarting the
        // service once a fix exists.
        mLocationServiceIntent = new Intent(this, LocationService.class);
        startService(mLocationServiceIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRollViewHeight == 0) {
            // On the first resume the banner has no height yet, so the work is posted until after
            // layout. Then the measured size feeds the banner request and the dot sizes, and the
            // first refresh runs with the spinner. Later resumes refresh quietly.
            mRollViewPager.post(new Runnable() {
                @Override
                public void run() {
                    mRollViewHeight = mRollViewPager.getHeight();
                    initBannerData(mRollViewPager.getWidth(), mRollViewPager.getHeight());
                    requestNearSpace(true);
                }
            });
        } else {
            requestNearSpace(false);

        }
        // Restarts the banner's auto-play that onPause stopped.
        if (!mRollViewPager.isPlaying()) {
            mRollViewPager.resume();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mRollViewPager.pause();
    }

    /**
     * The single entry point for every refresh. It starts the spinner here when asked, and
     * stopLoading, called from the geocode and car-data callbacks, ends it through isShowload.
     */
    private void requestNearSpace(boolean isShowLoading) {
        if (isShowLoading) {
            startLoading();
        }
        AMapLocation location = Locate.getInstance().getLocation();
        // 定位服务已启动且已有定位结果时直接查询
        if (mLocationServiceIntent != null && location != null) {
            getNearInfo(isShowLoading, location);
        } else {
            // startService 重新获取地址
            startLocation();
        }
    }

    private void initUserListView() {
        mUserAdapter = new UserAdapter(this);
        mLv.setAdapter(mUserAdapter);
        // List positions 0 to 3 each map to a fragment tag; any other position opens the fragment
        // activity with an empty tag. The settings entry also adds this activity to
        // ActivityManager before leaving.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String tag = "";
                if (position == 0) {
                    tag = "UserOrderFragment";
                }
                if (1 == position) {
                    tag = "UserCarFragment";

                }
                if (2 == position) {
                    tag = "UserMyCodeFragment";
                }
                if (3 == position) {
                    ActivityManager.addActivity(MainActivity.this);
                    tag = "UserSettingFragment";
                }
                startFragmentActivity(tag);

            }
        });

    }

    private void initView() {
        // mApplication is set here because registerXgPush, called later in onCreate, needs it.
        mApplication = (MyApplication) getApplicationContext();
        mImageButtonUsercenter.setOnClickListener(this);
        mImageButtonMsg.setOnClickListener(this);
        mLl1.setOnClickListener(this);
        mll_wallet.setOnClickListener(this);
        mll_conpous.setOnClickListener(this);
        mll_parkspace.setOnClickListener(this);
        mLayoutSwipyRefreshLayout.setColorScheme(R.color.orange);
        mLayoutSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(int index) {
                // A pull refreshes without the spinner, because the pull indicator is the visible
                // progress. cancelRefresh ends it in the callbacks.
                requestNearSpace(false);
            }

            @Override
            public void onLoad(int index) {

            }
        });


    }

    private void getNearInfo(boolean isShowloading, AMapLocation aMapLocation) {


        double latitude = aMapLocation.getLatitude();
        double longitude = aMapLocation.getLongitude();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // The reverse-geocode query searches within 200 metres of the fix in AMap coordinates, and
        // its result arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude),
                200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        isShowload = isShowloading;


    }

    /**
     * 停止加载中
     */
    private void stopLoading(boolean isShowloading) {
        // Fades the dots and the pager in from alpha 0 to 1 over 200 ms and hides the spinner.
        // With false it does nothing, because a quiet refresh never hid them.
        if (isShowloading) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(200);

            if (mll_carselect != null) {
                mll_carselect.setVisibility(View.VISIBLE);
                mll_carselect.clearAnimation();
                mll_carselect.startAnimation(alphaAnimation);

            }
            if (mVgCar != null) {
                mVgCar.setVisibility(View.VISIBLE);
                mVgCar.clearAnimation();
                mVgCar.startAnimation(alphaAnimation);
            }
            ImageView im_carloading = (ImageView) findViewById(R.id.im_carloading);
            im_carloading.clearAnimation();
            im_carloading.setVisibility(View.GONE);

        }

    }

    /**
     * 开始加载中效果
     */
    private void startLoading() {
        // INVISIBLE rather than GONE keeps the space of the pager and the dots, so the layout does
        // not jump while the spinner turns.
        if (mll_carselect != null) {
            mll_carselect.setVisibility(View.INVISIBLE);
        }
        if (mVgCar != null) {
            mVgCar.setVisibility(View.INVISIBLE);
        }
        ImageView im_carloading = (ImageView) findViewById(R.id.im_carloading);
        if (im_carloading.getVisibility() != View.VISIBLE) {
            im_carloading.setVisibility(View.VISIBLE);
        }
        im_carloading.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading_roate);
        im_carloading.startAnimation(animation);
    }

    /**
     * On success it shows the counters, saves coupons and balance to preferences and rebuilds the
     * car pages. For example, money -2.0 shows "￥-2.0". On failure it shows the cached nickname,
     * or the phone number when the nickname is the unset marker, and the local photo or the
     * default picture. The pull indicator ends in both cases.
     */
    private void showHomeInfo(Model_MainCar model) {
        if (model.isSuccess()) {
            Model_MainCar.HomeInfo info = model.getObj();
            int amount = info.getAmount();
            mTvMainSpaceNum.setText(amount + "");
            int couponNum = info.getCouponNum();
            mTvMainConpous.setText(couponNum + "张");
            SpUtil.setUserCoupon(this, couponNum);
            double money = info.getMoney();
            if (money < 0) {
                // The recharge prompt shows here only when no update is pending and only once.
                // When an update is pending, the update popup's buttons show it instead.
                if (!isShowUpdate && isFirst) {
                    isFirst = false;
                    showRechargeDialog();

                }
            }
            mTvMainWallet.setText("￥" + money);
            SpUtil.setUserMoney(this, money + "");
            List<Model_MainCar.HomeInfo.PlateInfo> plateNoInfo = info.getPlateNoInfo();
            // initCarPager may pad this list with the add-car placeholder.
            initCarPager(plateNoInfo, false);
        } else {
            com.solririo.utils.T.fail(this, "信息获取失败");
            String userNick = SpUtil.getUserNick(this);
            mTvUser.setText(TextUtils.equals(userNick, "未设置") ? SpUtil.getUserPhone(this) : userNick);
            Bitmap localBitmap = MyBitmapUtil.getLocalBitmap(UserPhotoUtil.getFilePath(this));
            if (localBitmap != null) {
                mImUser.setImageBitmap(localBitmap);
            } else {
                mImUser.setImageResource(R.drawable.main_user_photo_default);
            }
        }
        cancelRefresh();

    }


    private void requestLoginVerify() {

        // The stored IMEI is the key that the login check sends to the server.
        String userImei = SpUtil.getUserImei(this);

        String url = InterfaceManager.requestLoginVerify(this, userImei);
        ConnectUtil.get(this, url, Model_Login_Verify.class, new MyIVolleyListener<Model_Login_Verify>() {
            @Override
            public void onSuccessTrue(Model_Login_Verify model) {
                verifySuccess(model);
                cancelRefresh();

            }

            @Override
            public void onSuccessFalse(Model_Login_Verify model) {
                // A refused check shows the warning popup, whose only button logs out.
                initWarmingWindow();
                cancelRefresh();

            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                super.onErrorResponse(volleyError);
                errorState();
            }
        });
    }

    /**
     * Used when the login check cannot reach the server: the avatar and name come from the local
     * photo file and from preferences.
     */
    private void errorState() {
        Bitmap localBitmap = MyBitmapUtil.getLocalBitmap(UserPhotoUtil.getFilePath(this));
        if (localBitmap != null) {
            mImUser.setImageBitmap(localBitmap);
        } else {
            mImUser.setImageResource(R.drawable.main_user_photo_default);
        }
        String userNick = SpUtil.getUserNick(this);
        mTvUser.setText(TextUtils.equals(userNick, "未设置") ? SpUtil.getUserPhone(this) : userNick);
        cancelRefresh();
    }

    private void cancelRefresh() {
        // Turns off the pull indicator only if it is running, so the many callbacks can call this
        // freely.
        if (mLayoutSwipyRefreshLayout.isRefreshing()) {
            mLayoutSwipyRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 验证成功
     */
    private void verifySuccess(Model_Login_Verify model) {
        // Copies the verified profile into preferences for the other screens. An empty birthday
        // and an empty image are stored as the unset marker. The title shows the nickname, or the
        // phone number when the nickname is empty.
        Model_Login_Verify.UserInfo userInfo = model.getObj();
        String telephone = userInfo.getTelephone();
        SpUtil.setUserPhone(this, telephone);
        String money = userInfo.getMoney() + "";
        SpUtil.setUserMoney(this, money);
        String birthday = userInfo.getBirthday();
        birthday = TextUtils.isEmpty(birthday) ? "未设置" : birthday;
        SpUtil.setUserBirth(this, birthday);
        String nickname = userInfo.getNickname();
        SpUtil.setUserNick(this, nickname);
        String usertype = userInfo.getType();
        SpUtil.setUserType(this, usertype);
        mTvUser.setText(TextUtils.isEmpty(nickname) ? telephone : nickname);
        String userImage = userInfo.getUserImg();
        SpUtil.setUserImage(this, TextUtils.isEmpty(userImage) ? "未设置" : userImage);
        // The URL is loaded only when it is neither empty nor the unset marker. A loaded image is
        // also saved to the local photo file that errorState and showHomeInfo read. On failure that
        // file is used, or the default picture.
        if (!TextUtils.isEmpty(userImage) && !TextUtils.equals(userImage, "未设置")) {
            UILUtils.displayImageWithOptionAndListener(userImage, mImUser, C.LOAD_IMAGE_OPTION,
                    new UILUtils.AnimateFirstDisplayListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            Bitmap localBitmap = MyBitmapUtil.getLocalBitmap(UserPhotoUtil
                                    .getFilePath(MainActivity.this));
                            if (localBitmap != null) {
                                mImUser.setImageBitmap(localBitmap);
                            } else {
                                mImUser.setImageResource(R.drawable.main_user_photo_default);
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap bitmap) {
                            if (bitmap != null) {
                                MyBitmapUtil.saveBitmap(bitmap, UserPhotoUtil.getFileDirPath(MainActivity.this)
                                        , UserPhotoUtil.getFilePath(MainActivity.this));
                                mImUser.setImageBitmap(bitmap);
                            } else {
                                mImUser.setImageResource(R.drawable.main_user_photo_default);
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });

        } else {
            mImUser.setImageResource(R.drawable.main_user_photo_default);
        }
        String sex = userInfo.getSex();
        // Sex code "N" is stored as the unset marker and "M" as the male label. Any other value,
        // null included, is stored as the female label.
        SpUtil.setUserSex(this, TextUtils.equals(sex, "N") ? "未设置" :
                (TextUtils.equals(sex, "M") ? "男" : "女"));
    }

    /**
     * 余额不足提醒充值
     */
    private void showRechargeDialog() {
        // The positive button opens RechargeActivity and the negative one only closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startActivity(new Intent(MainActivity.this, RechargeActivity.class));

            }
        });

        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        Dialog dialog = builder.create();
        android.view.WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        // The dialog takes 80% of the screen width and 25% of its height: a 1080x1920 screen gives
        // 864x480.
        params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        params.height = (int) (getWindowManager().getDefaultDisplay().getHeight() * 0.25);
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageButton_usercenter:
                mDl.openDrawer(mStartDrawer);
                break;
            case R.id.imageButton_msg:
                startFragmentActivity("MessageCenterFragment");
                break;
            case R.id.ll_wallet:
                startFragmentActivity("UserChargeFragment");
                break;
            case R.id.ll_conpous:
                startFragmentActivity("UserParkingTicketFragment");
                break;
            case R.id.ll_parkspace:
                Intent mapIntent = new Intent(this, MapActivity.class);
                // Without a geocoded city the map opens on the same fixed city used by the
                // car-data error path.
                if (cityName != null) {
                    mapIntent.putExtra("cityName", cityName);
                    startActivity(mapIntent);
                } else
                {
                    mapIntent.putExtra("cityName", "厦门市");
                    startActivity(mapIntent);
                }
                break;
            case R.id.ll1:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            case R.id.tv_car_addcar:
                // The flag in preferences is set before CarBindFragment opens.
                SpUtil.setIsFromActivity(this, true);
                startFragmentActivity("CarBindFragment");
                break;
        }

    }

    private void initWarmingWindow() {
        if (mTvForpopwindow == null) {
            mTvForpopwindow = findViewById(R.id.tv_forpopwindow);
        }
        // A full-screen popup with no dismiss action, so the user can only leave through logOut.
        mTvForpopwindow.postDelayed(new Runnable() {
            @Override
            public void run() {
                View warmView = LayoutInflater.from(MainActivity.this).inflate(R.layout.layout_warming, null);
                final PopupWindow warmPopwindow = new PopupWindow(warmView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
                warmView.findViewById(R.id.tv_sure_warming).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logOut();
                    }
                });
                warmPopwindow.showAsDropDown(mTvForpopwindow);

            }
        }, 100);

    }

    private void logOut() {
        // Clears stored preferences and the cached photo directory before opening login, so the
        // next user sees none of this account's data.
        finish();
        SpUtil.delete(this);
        DataCleanManager.cleanCustomCache(UserPhotoUtil.getFileDirPath(this));
        startFragmentActivity("LoginFragment");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes an open drawer first. Otherwise two presses within 2000 ms exit. For
                // example, presses at 0 ms and 1500 ms exit, while 0 ms and 2500 ms only show the
                // toast again. preTime starts at 0, so the first press always shows the toast.
                if (mDl.isDrawerOpen(mStartDrawer)) {
                    mDl.closeDrawer(mStartDrawer);
                } else {
                    if (System.currentTimeMillis() - preTime > 2000) {
                        Toast.makeText(this, "快速双击退出", Toast.LENGTH_SHORT).show();
                        preTime = System.currentTimeMillis();
                    } else {
                        finish();
                        // The second press finishes the activity and then ends the process 1000 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 1000);
                        handled = super.onKeyDown(keyCode, event);
                    }
                }
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandlerForNew != null) {
            // Drops any pending push refresh so that requestNearSpace never runs after
            // destruction. Nulling the handler also stops new posts.
            mHandlerForNew.removeCallbacksAndMessages(null);
            mHandlerForNew = null;
        }
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
        if (mLocationServiceIntent != null) {
            stopService(mLocationServiceIntent);
            mLocationServiceIntent = null;
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (mApplication != null) {
            // Clears the listener set on the application in registerXgPush, which still refers to
            // this activity.
            mApplication.destoryListner();
        }
        NetworkReceiver.mListeners.remove(this);
        EventBus.getDefault().unregister(this);
        mApplication = null;
        mUserAdapter = null;
        mll_carselect = null;
        mBannerAdapter = null;
        mVgCar = null;
        mMainCarAdapter = null;
        mLpCarSelect = null;
        mLpcarNormal = null;
        layoutInflater = null;
        mCarContents = null;

    }

    /**
     * Moves the selected dot and its larger size to the current car page, and stops the vertical
     * refresh gesture while the pager is dragged.
     */
    private class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            int count = mll_carselect.getChildCount();
            for (int j = 0; j < count; j++) {
                ImageView childAt = (ImageView) mll_carselect.getChildAt(j);
                // mll_carselect and the two params are set during the rebuild in initCarPager,
                // before the pager gets an adapter and can report pages.
                if (j == position) {
                    childAt.setLayoutParams(mLpCarSelect);
                    childAt.setImageResource(R.drawable.main_car_select);
                } else {
                    childAt.setLayoutParams(mLpcarNormal);
                    childAt.setImageResource(R.drawable.main_car_normal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    mLayoutSwipyRefreshLayout.setEnabled(true);

                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    // Disables pull-to-refresh while a car page is dragged, so a diagonal swipe is
                    // not taken as a refresh, and enables it again on idle. Settling leaves the
                    // current state unchanged.
                    mLayoutSwipyRefreshLayout.setEnabled(false);

                    break;
                default:
                    break;
            }
        }
    }
}
