/*
 * Shows a two-page offline map screen: page 0 lists the offline cities already downloaded, and
 * page 1 is an expandable list of the cities of two provinces. onViewCreated shows a loading view
 * and posts mRunnable 300 ms later; it creates the OfflineMapManager, builds both pages and
 * dismisses the loading view. The fragment is also the manager's download listener: each download
 * report posts UPDATE_LIST to refresh the city list, and removals and reports with status 4 and
 * completeCode 100 also reload the downloaded list. Tab clicks or swipes switch the page and
 * recolour both labels through changeTvState. onDestroy cancels a pending build and nulls the
 * manager so that late callbacks return early.
 */
package com.solririo.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.solririo.adapter.OutLineAdapter;
import com.solririo.adapter.OutLineDownedAdapter;
import com.solririo.adapter.OutLineViewPager;
import com.solririo.fourthvs.BaseFragment;
import com.solririo.fourthvs.R;
import com.solririo.utils.L;
import com.solririo.utils.LoadingView;
import com.solririo.utils.T;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingOutLineMapFragment extends BaseFragment
        implements OfflineMapManager.OfflineMapDownloadListener, View.OnClickListener {


    @Bind(R.id.vg_outline)
    ViewPager mVgOutLine;
    @Bind(R.id.tv_loadManager)
    TextView mTvLoadManager;
    @Bind(R.id.tv_cityList)
    TextView mTvCityList;
    private OutLineAdapter mOutLineAdapter;
    private OutLineDownedAdapter mDownedAdapter;
    private static final int UPDATE_LIST = 0;
    private OfflineMapManager mOfflineMapManager;
    /**
     * initCityList looks up cities by these two names and appends them to cityList in the same
     * order, so entry i of each list belongs to the same province.
     */
    private List<String> provinceList = new ArrayList<String>(
            Arrays.asList("浙江省", "福建省"));
    /**
     * One city list per province, filled once by initCityList; it stays empty until the delayed
     * build has run.
     */
    private List<List<OfflineMapCity>> cityList = new ArrayList<List<OfflineMapCity>>();
    /**
     * Set only in onViewCreated; it delays the page build and is cleared in onDestroy.
     */
    private Handler mHandler;
    @Bind(R.id.im_back_ouline)
    ImageButton mImBackOuline;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_out_line_map;
    }

    @Override
    public void init(View v) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays up until mRunnable has built the pages.
        LoadingView.show(getActivity(), 0, null);
        mHandler = new Handler();
        // The page build is deferred by 300 ms. If the fragment is destroyed first, onDestroy
        // removes this pending callback.
        mHandler.postDelayed(mRunnable, 300);
    }

    /**
     * 延时加载VeiwPager
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Everything that needs mOfflineMapManager is created here, so onPause and the
            // listener callbacks see null until this has run.
            initViewPager();
            LoadingView.dismiss();
        }
    };

    /**
     * PagerView
     */
    private void initViewPager() {
        // The manager must exist before either page is built, because initDownLoaded and
        // initCityList both query it.
        mOfflineMapManager = new OfflineMapManager(getActivity(), this);
        LayoutInflater inflate = LayoutInflater.from(getContext());
        //下载管理view
        View layoutDownloaded = inflate.inflate(R.layout.layout_outline_viewpager_downloaded, null);
        initDownLoaded(layoutDownloaded);
        //城市列表view
        View layoutCityList = inflate.inflate(R.layout.layout_outline_viewpager_citylist, null);
        initCityList(layoutCityList);

        // Array order fixes the page indexes used elsewhere: 0 is the downloaded list and 1 the
        // city list. This matches setCurrentItem in onClick and the position test in
        // onPageSelected.
        View[] vgViews = {layoutDownloaded, layoutCityList};
        OutLineViewPager outLineViewPager = new OutLineViewPager(vgViews);
        mVgOutLine.setAdapter(outLineViewPager);
        mVgOutLine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the labels in step with the page, using the same pairs as onClick.
                // Page 0 gives the load manager label white text on its pressed shape and the city
                // list label orange text on its normal shape; any other page reverses this.
                if (position == 0) {
                    changeTvState(com.lee.wheel.R.color.white, R.drawable.shape_outline_mng_press,
                            R.color.orange, R.drawable.shape_outline_list_normal);
                } else {
                    changeTvState(R.color.orange, R.drawable.shape_outline_mng_normal,
                            com.lee.wheel.R.color.white, R.drawable.shape_outline_list_press);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 初始化cityView
     *
     * @param layoutCityList
     */
    private void initCityList(View layoutCityList) {
        // The tab and back listeners are attached here rather than in init, so they have no effect
        // until the delayed build has run.
        mImBackOuline.setOnClickListener(this);
        mTvLoadManager.setOnClickListener(this);
        mTvCityList.setOnClickListener(this);
        mOutLineAdapter = new OutLineAdapter();
        // Each lookup goes by province name and appends that province's city list. After both
        // appends, cityList has the same order as provinceList.
        ArrayList<OfflineMapCity> cityListZJ = mOfflineMapManager.getItemByProvinceName(provinceList.get(0)).getCityList();
        cityList.add(cityListZJ);
        ArrayList<OfflineMapCity> cityListFJ = mOfflineMapManager.getItemByProvinceName(provinceList.get(1)).getCityList();
        cityList.add(cityListFJ);
        mOutLineAdapter.setData(getActivity(), mOfflineMapManager, provinceList, cityList);

        ExpandableListView mExpandedLv = (ExpandableListView) layoutCityList.findViewById(R.id.expandedLv);
        // Passing null removes the default group expand indicator.
        mExpandedLv.setGroupIndicator(null);
        mExpandedLv.setAdapter(mOutLineAdapter);
    }

    /**
     * 初始化DownLoadView
     *
     * @param layoutDownloaded
     */
    private void initDownLoaded(View layoutDownloaded) {
        // Snapshot of the cities downloaded so far; notifyDownLoaded later hands the adapter a
        // fresh query.
        ArrayList<OfflineMapCity> downloadedCityList = mOfflineMapManager.getDownloadOfflineMapCityList();
        ListView mLvDownLoaded = (ListView) layoutDownloaded.findViewById(R.id.lv_downloaded);
        View tvNonDownLoaded = layoutDownloaded.findViewById(R.id.tv_non_downloaded);
        // The adapter also receives the manager and this page's tv_non_downloaded view.
        mDownedAdapter = new OutLineDownedAdapter(getActivity(), mOfflineMapManager, downloadedCityList
                , tvNonDownLoaded);
        mLvDownLoaded.setAdapter(mDownedAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back_ouline:
                // Back only pops the back stack; the manager is paused in onPause and nulled in
                // onDestroy.
                getFragmentManager().popBackStack();
                break;
            case R.id.tv_loadManager:
                mVgOutLine.setCurrentItem(0);
                changeTvState(com.lee.wheel.R.color.white, R.drawable.shape_outline_mng_press,
                        R.color.orange, R.drawable.shape_outline_list_normal);
                break;
            case R.id.tv_cityList:
                mVgOutLine.setCurrentItem(1);
                changeTvState(R.color.orange, R.drawable.shape_outline_mng_normal,
                        com.lee.wheel.R.color.white, R.drawable.shape_outline_list_press);
                break;
        }
    }

    /**
     * 改变下载管理/城市列表textview样式
     *
     * @param loadTvColor    下载管理textview颜色
     * @param loadTvDrawable 下载管理textview背景
     * @param listTvColor    城市列表textview颜色
     * @param listTvDrawable 城市列表textview背景
     */
    private void changeTvState(int loadTvColor, int loadTvDrawable,
                               int listTvColor, int listTvDrawable) {
        // Colours are resolved through the activity's resources, so this needs the fragment to be
        // attached.
        Resources res = getActivity().getResources();
        mTvLoadManager.setTextColor(res.getColor(loadTvColor));
        mTvLoadManager.setBackgroundResource(loadTvDrawable);
        mTvCityList.setTextColor(res.getColor(listTvColor));
        mTvCityList.setBackgroundResource(listTvDrawable);
    }


    @Override
    public void onDownload(int status, int completeCode, String downName) {
        L.v("onDownload   status: " + status + "   completeCode=   "
                + completeCode + "   downName=" + downName);
        // The manager may still report after onDestroy; there is no list left to refresh.
        if (mOfflineMapManager == null) return;
        // Every report refreshes the city list through handler. Handler runs notifyDataSetChanged
        // on the looper of the thread that constructed the fragment, not on the thread that calls
        // onDownload.
        handler.sendEmptyMessage(UPDATE_LIST);
        // Only the pair status 4 with completeCode 100 reloads the downloaded list. A report such
        // as status 4 with completeCode 50 only refreshes the city list.
        if (status == 4 && completeCode == 100) {
            notifyDownLoaded();
        }
    }


    @Override
    public void onCheckUpdate(boolean hasNew, String name) {
        L.v("onCheckUpdate   hasNew=: " + hasNew + "   name=   " + name);
    }

    @Override
    public void onRemove(boolean success, String name, String describe) {
        L.v("onRemove   success: " + success + "   name=   " + name + "   describe=" + describe);
        // Same guard as in onDownload: after onDestroy the manager is null, and notifyDownLoaded
        // would dereference it.
        if (mOfflineMapManager == null) return;
        if (success) {
            // describe is placed in front of the message text.
            T.success(getActivity(), describe + "离线地图删除成功!");
        } else {
            T.fail(getActivity(), describe + "离线地图删除失败!");
        }
        // The downloaded list is reloaded whether or not the removal succeeded.
        notifyDownLoaded();
    }

    /**
     * Re-queries the manager and passes the new list to the adapter. It needs both
     * mOfflineMapManager and mDownedAdapter, which only the delayed build creates.
     */
    private void notifyDownLoaded() {
        ArrayList<OfflineMapCity> downloadedCityList =
                mOfflineMapManager.getDownloadOfflineMapCityList();
        mDownedAdapter.setData(downloadedCityList);
    }

    /**
     * Bound at construction to the constructing thread's looper. UPDATE_LIST is the only message
     * it acts on; any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_LIST:
                    mOutLineAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // the manager is only created once the delayed ViewPager load has run
        if (mOfflineMapManager != null) {
            mOfflineMapManager.pause();
        }
    }

    @Override
    public void onDestroy() {
        // mHandler is null if onViewCreated never ran. Removing mRunnable stops a build that is
        // still pending.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable = null;
            mHandler = null;
        }
        super.onDestroy();
        mDownedAdapter = null;
        provinceList = null;
        cityList = null;
        // Nulling the manager is what the guards in onDownload and onRemove test for.
        mOfflineMapManager = null;
    }

}
