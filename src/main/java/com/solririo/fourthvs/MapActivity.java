/*
 * Shows parking spaces around the user on an AMap map, with a second layout listing the same
 * spaces, and lets the user filter by radius or by district and road. Startup binds views, reads
 * an area file from a raw resource on a worker thread, and fills the district and road lists back
 * on the UI thread; the first successful location fix zooms in and searches by the city name
 * passed in. Each non-empty search result replaces mSpaceList in place, which both list adapters
 * and the card strip share, and is drawn as markers whose titles are indices into that list. The
 * flags isBottomFling and isMarker, set by map touches, marker clicks and strip scrolling, decide
 * whether a finished camera move starts a new radius search or only shows the strip and scrolls it
 * to the tapped marker's card.
 */
package com.solririo.fourthvs;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.android.volley.VolleyError;
import com.lib.utils.GsonUtils;
import com.lib.utils.ReadRawUtil;
import com.solririo.adapter.GalleryAdapter;
import com.solririo.adapter.MapDistrictAdapter;
import com.solririo.adapter.MapNearAdapter;
import com.solririo.adapter.MapRoadAdapter;
import com.solririo.adapter.MapRoadListAdapter;
import com.solririo.cons.C;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.navi.Navi;
import com.solririo.fourthvs.navi.SaveNaviNode;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyBitmapUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.T;

import custom.view.PageRecyclerView;

import java.util.ArrayList;
import java.util.List;

import model.Model_Area;
import model.Model_ParkSpace;

public class MapActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener, AMap.InfoWindowAdapter, AMap.OnMapTouchListener, AMap.OnMarkerClickListener, AdapterView.OnItemClickListener, AMap.OnCameraChangeListener, GalleryAdapter.OnClickonNaviListeren {
    /**
     * Extra key under which showCreateOrder passes the chosen space to the order screen.
     */
    public static final String SPACEINFO = "SpaceInfo";
    /**
     * Zoom applied on the first location fix and again whenever onResume reloads the map.
     */
    private static final int zoomLevel = 15;

    /**
     * Filled by ButterKnife.bind in onCreate; initView later replaces mLvMapList with the list
     * found inside layout_list.
     */
    @Bind(R.id.layout_space_map)
    RelativeLayout mLayoutSpaceMap;
    @Bind(R.id.lv_map_list)
    ListView mLvMapList;
    @Bind(R.id.im_map_mode)
    ImageView mImMapMode;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.im_right)
    ImageButton mImSpaceList;
    @Bind(R.id.im_last)
    ImageButton mImRefesh;
    @Bind(R.id.layout_title_line)
    TextView mLayoutTitleLine;
    @Bind(R.id.lv_distance)
    ListView mLvDistance;
    @Bind(R.id.linear_distance)
    LinearLayout mLinearDistance;
    @Bind(R.id.lv_district)
    ListView mLvDistrict;
    @Bind(R.id.lv_road)
    ListView mLvRoad;
    @Bind(R.id.linear_district)
    RelativeLayout mLinearDistrict;
    @Bind(R.id.im_map_traffic)
    ImageView mImMapTraffic;
    @Bind(R.id.im_map_price_and_space)
    ImageView mImMapPriceAndSpace;

    private BaseMapActivity mBaseMapActivity;
    private AMap aMap;
    private double mLatitude;//纬度
    private double mLongitude;//经度
    private String cityName;//城市名
    /**
     * Container of the list mode; showSearchResult uses its visibility to tell list mode from map
     * mode.
     */
    private View mLayoutSpaceList;
    /**
     * Index 0 is the distance tab and index 1 the district tab; closeRely and changeColor depend
     * on this order.
     */
    private TextView[] mTvList;
    /**
     * Reference zoom for radius scaling: onCameraChangeFinish subtracts the current zoom from it
     * and cuts the result to an int.
     */
    private float baseZoomLevel = 15.0F;//放大级别
    /**
     * currentNear scales this base radius by 2 raised to the zoom difference.
     */
    private int initDistance = 8000;//初始化距离，单位:米
    private boolean isFirst = true;//判断是否为第一次加载
    private PageRecyclerView mRecyclerView;
    /**
     * openListMethod reads this and its callers flip it afterwards; onCreate calls it while true,
     * so the activity starts in list mode and the next im_right click shows the map.
     */
    private boolean openList = true;//默认点击后为显示地图--点击后进行置反操作
    private int selectedTab = -1;//选中栏位的样式
    private GalleryAdapter mAdapter;
    private MapDistrictAdapter mDistrictAdapter;
    private MapRoadAdapter mRoadAdapter;
    private MapNearAdapter mNearAdapter;
    private MapRoadListAdapter mMapRoadListAdapter;

    /**
     * One list instance shared with MapRoadListAdapter and GalleryAdapter; results are written
     * into it with clear and addAll, so the adapters see new data without being rebuilt.
     */
    private ArrayList<Model_ParkSpace.SpaceInfo> mSpaceList = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private boolean isTrafficShow;//路况
    /**
     * Its title, an index into mSpaceList, tells onCameraChangeFinish which card to scroll to.
     */
    private Marker mClickMarker;//点击位置的marker
    private boolean isPriceShow = true;//是否价格标识--点击后取反操作
    /**
     * Posted to the UI thread by readtxtRunnable once txtFromRaw holds the file text, so the list
     * adapters are set up on the UI thread.
     */
    private Runnable showAreasRunnable = new Runnable() {
        @Override
        public void run() {
            readRawSuccess();
        }
    };
    /**
     * Runs on the plain Thread started in onCreate, keeping the raw file read off the UI thread;
     * txtFromRaw is written before the UI runnable that reads it is posted.
     */
    private Runnable readtxtRunnable = new Runnable() {
        @Override
        public void run() {
            txtFromRaw = ReadRawUtil.getTxtFromRaw(MapActivity.this, R.raw.area);
            runOnUiThread(showAreasRunnable);
        }
    };
    private String txtFromRaw;
    /**
     * Set when the card strip comes to rest and consumed by the next onScrolled, so the alignment
     * there runs once per rest.
     */
    private boolean move = false;
    private LinearLayoutManager linearLayoutManager;
    private int mIndex = 0;
    /**
     * Read only by onCameraChangeFinish to choose between a new search and showing the strip.
     */
    private boolean isBottomFling = false;//点击或者滑动marker为true,滑动翻页时为false
    private boolean isMarker = false;//区分marker和点击，marker时为true，点击时为false
    /**
     * Center of radius searches, taken from the last finished camera move; both stay 0 until the
     * first one finishes.
     */
    private double centerLatitude, centerLongitude;
    /**
     * Parallel to subAreas: entry i here names the district whose roads are entry i there.
     */
    private ArrayList<String> subNames = new ArrayList<String>();//地域名称 如：杭州市
    private ArrayList<String[]> subAreas = new ArrayList<String[]>();//所有对应地域的对应路段 如：西溪路 省图路
    private Navi mNavi;
    /**
     * District last chosen in lv_district; lv_road clicks index subAreas with it. Its start value
     * 0 matches the road adapter, which readRawSuccess builds from the first district.
     */
    private int curDistrictPos;

    //判断是否打开GPS，未打开弹出对话框提示
    private void initGPS() {
        // Only the GPS provider is checked. When it is off, a toast and a dialog appear on every
        // call, and both initView and openListMethod call this, so each list/map toggle can show
        // the dialog again.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            Toast.makeText(this, "请打开GPS", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("请打开GPS连接");
            dialog.setMessage("为定位更准确，请先打开GPS");
            dialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    Toast.makeText(MapActivity.this, "打开后直接点击返回键即可，若不打开返回下次将再次出现", Toast.LENGTH_SHORT).show();
                    startActivityForResult(intent, 0);
                }
            });
            dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //地图发生移动结束
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Worked example: base 15 and camera zoom 12.6 give (int)2.4 = 2, while zoom 16 gives -1.
        // The cast truncates toward zero, so zoom 15.9 gives 0.
        LatLng target = cameraPosition.target;
        int zoomDis = (int) (baseZoomLevel - cameraPosition.zoom);
        // markerCenter is null at start and after any aMap.clear, so the center marker is
        // recreated then and otherwise only moved to the new target.
        if (markerCenter == null) {
            CreateCenterPoint(target);
        } else {
            markerCenter.setPosition(target);
        }

        // A drag leaves isBottomFling false, so the new center starts a radius search and the
        // cards hide. A marker click sets it true, so the cards show instead, and for a marker the
        // strip scrolls to that marker's card.
        if (!isBottomFling) {
            //地图发生移动进入
            HideBottomDetail();
            currentNear(target, zoomDis);
        } else {
            //地图发生移动结束
            ShowBottomDetail();
            if (isMarker) {
                // Marker titles are the list indices set in addMarkerToMap, e.g. "4" for the fifth
                // space; onMarkerClick sets isMarker only for titled markers, so the untitled
                // center marker never reaches this parse.
                moveToPosition(Integer.valueOf(mClickMarker.getTitle()));
            }
        }
    }

    //周边查询
    private void currentNear(LatLng target, int zoomDis) {
        // The radius comes to about initDistance times 2^zoomDis, because InitPix multiplies by
        // the meters-per-pixel value and GetScaleDis divides by it again. With 2.0 m per pixel and
        // zoomDis 1, InitPix gives 16000 and GetScaleDis 1.0, so 16000 m; zoomDis 0 gives 8000 m
        // and zoomDis -1 gives 4000 m.
        float scaledis = GetScaleDis(zoomDis);
        int distance = (int) (InitPix() / scaledis);
        // The center is stored before the request so later refreshes and radius picks reuse it.
        centerLatitude = target.latitude;
        centerLongitude = target.longitude;
        searchByDistance(distance);
    }

    /**
     * Allocates one slot per space in mCarContents and caches the inflater on first use.
     */
    private void initBottomDetail(List<Model_ParkSpace.SpaceInfo> mSpaceList) {
        mCarContents = new View[mSpaceList.size()];
        if (layoutInflater == null) {
            layoutInflater = getLayoutInflater();
        }
    }

    //获取地图缩放级别下每像素代表的距离
    private float GetScaleDis(int zoomDis) {
        // Each zoom step halves or doubles the scale: zoomDis 2 divides the meters per pixel by 4,
        // and zoomDis -1 multiplies it by 2.
        float scaleper = aMap.getScalePerPixel();
        return (float) (scaleper / Math.pow(2, zoomDis));
    }

    //获取半径，边界化分像素
    private float InitPix() {
        // Rounded to a whole number and returned as a float: 1.5 m per pixel gives 12000.
        float scale = aMap.getScalePerPixel();
        return Math.round(initDistance * scale);
    }

    Marker markerCenter;
    ArrayList<MarkerOptions> markerOptionses;
    private View[] mCarContents;

    //基础底层Marker
    private void CreateCenterPoint(LatLng target) {
        // Added without a title, so onMarkerClick consumes taps on it and the card strip does not
        // open.
        markerCenter = aMap.addMarker(new MarkerOptions()
                .position(target)
                .visible(true)
                .perspective(false)
                .setFlat(false));
    }

    //地图操作
    private void HideBottomDetail() {
        // aMap is still null when initView calls this from onCreate, and null again after
        // onDestroy, hence the check; mRecyclerView must already be found, which is why initView
        // looks it up first.
        if (aMap != null) {
            //设置缩放条显示位置
            aMap.getUiSettings().setZoomPosition(2);
        }
        mRecyclerView.setVisibility(View.GONE);
    }

    private void ShowBottomDetail() {
        if (aMap != null) {
            //设置缩放条显示位置
            aMap.getUiSettings().setZoomPosition(1);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and bind must run before
        // initView, which uses the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        cityName = getIntent().getStringExtra("cityName");
        ButterKnife.bind(this);
        initView();
        // The raw area file is read on a worker thread while the map is set up below.
        new Thread(readtxtRunnable).start();
        mBaseMapActivity = new BaseMapActivity();
        MapView mapView = (MapView) findViewById(R.id.map);
        // The map comes from the BaseMapActivity helper, which also receives the saved state here
        // and the lifecycle calls later.
        aMap = mBaseMapActivity.getBaseMapActivityAMap(this, mapView, savedInstanceState);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示，非必需设置。
        aMap.getUiSettings().setZoomControlsEnabled(false);//是否显示默认的缩放按钮，默认true
        aMap.setOnCameraChangeListener(this);// 对amap添加移动地图事件监听器
        aMap.setOnMapTouchListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        // Error code 0 marks a successful fix. Every success updates the user's position, but only
        // the first zooms to zoomLevel and searches by the city name from the launching intent.
        mBaseMapActivity.setOnLocationListener(new BaseMapActivity.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    mLatitude = aMapLocation.getLatitude();
                    mLongitude = aMapLocation.getLongitude();
                    if (isFirst) {
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                        searchByName(cityName);
                        isFirst = false;
                    }
                }
            }
        });
        // openList is true here, so the list layout shows first; flipping it makes the next
        // im_right click switch to the map.
        openListMethod();
        openList = !openList;
    }

    private void initView() {
        // mLvMapList is looked up again inside layout_list, replacing the view ButterKnife bound
        // to the same id.
        mLayoutSpaceList = findViewById(R.id.layout_list);
        mLvMapList = (ListView) mLayoutSpaceList.findViewById(R.id.lv_map_list);
        mTvList = new TextView[]{(TextView) findViewById(R.id.tv_map_distance), (TextView) findViewById(R.id.tv_map_district)};
        mLayoutTitleLine.setBackgroundResource(R.color.white);
        mTvTitle.setText("附近");
        mImSpaceList.setVisibility(View.VISIBLE);
        mImSpaceList.setBackgroundResource(R.drawable.map_list);
        mImRefesh.setVisibility(View.VISIBLE);
        mImRefesh.setBackgroundResource(R.drawable.map_refresh);
        mNearAdapter = new MapNearAdapter(this);
        mLvDistance.setAdapter(mNearAdapter);
        mLvDistance.setOnItemClickListener(this);
        mMapRoadListAdapter = new MapRoadListAdapter(this, mSpaceList);
        mLvMapList.setAdapter(mMapRoadListAdapter);
        mLvMapList.setOnItemClickListener(this);
        // Found before HideBottomDetail, which sets its visibility.
        mRecyclerView = (PageRecyclerView) findViewById(R.id.id_recyclerview_horizontal);
        HideBottomDetail();

        // Kept in a field because moveToPosition and the scroll listener query its first and last
        // visible positions.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerViewListener());
        initGPS();
    }

    //获取地域名称及路段信息
    private void readRawSuccess() {
        // An empty or missing text leaves the district and road lists without adapters.
        if (!TextUtils.isEmpty(txtFromRaw)) {
            Model_Area modelArea = GsonUtils.parseJSON(txtFromRaw, Model_Area.class);
            List<Model_Area.Areaentity> modelAreaList = modelArea.getArea();
            for (Model_Area.Areaentity area : modelAreaList) {
                String subName = area.getSubName();
                // A district's roads arrive as one string split on the ideographic comma, e.g.
                // "A、B、C" becomes three names.
                String[] subArea = area.getSubArea().split("、");
                subNames.add(subName);
                subAreas.add(subArea);
            }
            // The road list starts with the first district's roads, matching curDistrictPos 0.
            if (!subNames.isEmpty() && !subAreas.isEmpty()) {
                mDistrictAdapter = new MapDistrictAdapter(MapActivity.this, subNames);
                mLvDistrict.setAdapter(mDistrictAdapter);
                mLvDistrict.setOnItemClickListener(this);
                mRoadAdapter = new MapRoadAdapter(MapActivity.this, subAreas.get(0));
                mLvRoad.setAdapter(mRoadAdapter);
                mLvRoad.setOnItemClickListener(this);
            } else {
                T.fail(this, "未获取到片区信息！");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves all clickable views, told apart by id.
        switch (v.getId()) {
            case R.id.im_map_mode://当前位置所在地
                // Both coordinates 0 means no fix has arrived yet, so the camera stays put.
                if (!(mLatitude == 0 && mLongitude == 0)) {
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLatitude, mLongitude)));
                }
                break;
            case R.id.im_map_traffic://路况
                // Flips traffic display and swaps the icon to match the new state.
                isTrafficShow = !isTrafficShow;
                if (isTrafficShow) {
                    mImMapTraffic.setBackgroundResource(R.drawable.map_road_state_non);
                } else {
                    mImMapTraffic.setBackgroundResource(R.drawable.map_road_state);
                }
                aMap.setTrafficEnabled(isTrafficShow);
                break;
            case R.id.im_map_price_and_space:
                isPriceShow = !isPriceShow;
                if (isPriceShow) {
                    mImMapPriceAndSpace.setBackgroundResource(R.drawable.map_change_space);
                } else {
                    mImMapPriceAndSpace.setBackgroundResource(R.drawable.map_change_price);
                }
                // Marker labels switch between price and free count, so every marker is rebuilt
                // from mSpaceList.
                addMarkerToMap();
                break;
            case R.id.tv_map_distance:
                showRely(mLinearDistance, mLinearDistrict, mTvList[0], mTvList[1]);
                break;
            case R.id.tv_map_district:
                showRely(mLinearDistrict, mLinearDistance, mTvList[1], mTvList[0]);
                break;
            // Clicks on an open panel's own container close it through closeRely.
            case R.id.linear_distance:
                closeRely(mLinearDistance);
                break;
            case R.id.linear_district:
                closeRely(mLinearDistrict);
                break;
            case R.id.tv_space_search:
                Intent intent = new Intent(this, FragmentManager.class);
                intent.putExtra("select_fragment", "MapSearchFragment");
                startActivity(intent);
                break;
            case R.id.im_voive_map:
                Intent it = new Intent(this, VoiceMapActivity.class);
                startActivity(it);
                break;
            case R.id.im_back://返回按钮
                finish();
                break;
            case R.id.im_right://地图和列表切换
                openListMethod();
                openList = !openList;
                break;
            case R.id.im_last://刷新
                // The spin stops when the search callback clears it.
                mImRefesh.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_loading_roate));
                // Uses the last camera-derived center, not the user's own position.
                searchByDistance(2000);//默认按照附近2000以内的搜索
                break;
        }
    }

    private void openListMethod() {
        // The isConn result is not used; its only effect here is the settings dialog when no
        // network is active.
        initGPS();//判断GPS
        isConn(this);//判断网络

        int listVisibility;
        int mapVisibility;
        int titleBackground;
        int refreshVisibility;
        int listIcon;
        String title;
        // openList true selects the list look and false the map look; the bottom card strip is
        // hidden in both.
        if (openList) {
            listVisibility = View.VISIBLE;
            mapVisibility = View.GONE;
            titleBackground = R.color.line_title;
            refreshVisibility = View.INVISIBLE;
            listIcon = R.drawable.map_map;
            title = "附近停车场";
        } else {
            listVisibility = View.GONE;
            mapVisibility = View.VISIBLE;
            titleBackground = R.color.white;
            refreshVisibility = View.VISIBLE;
            listIcon = R.drawable.map_list;
            title = "附近";
        }
        mLayoutSpaceList.setVisibility(listVisibility);
        mLayoutSpaceMap.setVisibility(mapVisibility);
        mLayoutTitleLine.setBackgroundResource(titleBackground);
        mImRefesh.setVisibility(refreshVisibility);
        HideBottomDetail();//收起详细信息
        mImSpaceList.setBackgroundResource(listIcon);
        mTvTitle.setText(title);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // All four lists share this listener, so the parent's id picks the action.
        int viewid = parent.getId();
        switch (viewid) {
            case R.id.lv_map_list:
                showCreateOrder(position);
                break;
            case R.id.lv_distance:
                int distance;
                // The last NEAR_JL entry is not parsed and maps to 11000000 m; other entries are
                // parsed as integer meters. For example, with four entries, position 3 gives
                // 11000000 and position 1 gives the number in NEAR_JL[1].
                if (position == C.NEAR_JL.length - 1) {
                    distance = 11000000;
                } else {
                    distance = Integer.parseInt(C.NEAR_JL[position]);
                }
                searchByDistance(distance);
                closeRely(mLinearDistance);
                break;
            case R.id.lv_district:
                // Remembered so a later lv_road click reads the roads of this district.
                curDistrictPos = position;
                selectDistrict(position);
                break;
            case R.id.lv_road:
                // position indexes the roads of the district last chosen, which are the ones
                // mRoadAdapter shows.
                String[] areas = subAreas.get(curDistrictPos);
                searchByName(areas[position]);
                closeRely(mLinearDistrict);
                break;
        }
    }

    private void selectDistrict(int position) {
        // Marks the chosen district and swaps the road list to its roads.
        mDistrictAdapter.setPos(position);
        String[] roads = subAreas.get(position);
        mRoadAdapter.setData(roads);
    }

    private void closeRely(View layout) {
        // Maps a panel to its tab index: mLinearDistance is 0, anything else 1. The call toggles,
        // so it closes only a panel that is open, which holds for its callers in onItemClick and
        // onClick.
        int i = layout == mLinearDistance ? 0 : 1;
        showRely(layout, i == 0 ? mLinearDistrict : mLinearDistance, mTvList[i], mTvList[1 - i]);
    }

    /**
     * Toggles show. An open panel is hidden, with its tab reset to a down arrow and black text. A
     * closed one is opened with its lists animated and its tab given an up arrow, and the other
     * panel is closed if it was open.
     */
    private void showRely(View show, View hide, TextView tv_show, TextView tv_hide) {
        Drawable down = getResources().getDrawable(R.drawable.nearby_down);
        Drawable up = getResources().getDrawable(R.drawable.nearby_up);

        if (show.getVisibility() == View.VISIBLE) {
            show.setVisibility(View.GONE);
            show.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_up));
            tv_show.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            tv_show.setTextColor(getResources().getColor(R.color.black));
        } else {
            show.setVisibility(View.VISIBLE);
            if (show.equals(mLinearDistance)) {
                mLvDistance.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_down));
            } else {
                mLvDistrict.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_down));
                mLvRoad.startAnimation(AnimationUtils.loadAnimation(this, R.anim.layout_down));
            }
            tv_show.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
            if (hide.getVisibility() == View.VISIBLE) {
                hide.setVisibility(View.GONE);
                tv_hide.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
                tv_hide.setTextColor(getResources().getColor(R.color.black));
            }
            changeColor();
        }

    }

    private void changeColor() {
        int length = mTvList.length;
        for (int i = 0; i < length; i++) {
            TextView tv = mTvList[i];
            // Only the tab whose index equals selectedTab turns orange; with -1 both stay black.
            if (selectedTab == i) {
                tv.setTextColor(getResources().getColor(R.color.orange));
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }


    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning an inflated view set to GONE replaces the default info window, so no bubble is
        // visible over a tapped marker.
        View v = getLayoutInflater().inflate(R.layout.activity_empty, null);
        v.setVisibility(View.GONE);
        return v;
    }

    @Override
    public void OnClickNavi(double lat, double lng) {
        // Navi is created and initialized once, on the first request, and then reused; the
        // destination goes into the SaveNaviNode singleton before navi() runs.
        if (mNavi == null) {
            mNavi = new Navi(this);
            mNavi.initNavi();
        }
        SaveNaviNode.getInstance().saveEndNode(new NaviLatLng(lat, lng));
        mNavi.navi();
    }

    private void showCreateOrder(int position) {
        Intent it = new Intent(this, FragmentManager.class);
        // position matches mSpaceList because MapRoadListAdapter shows that same list; the
        // SpaceInfo travels as an intent extra.
        Model_ParkSpace.SpaceInfo spaceInfo = mSpaceList.get(position);
        it.putExtra(SPACEINFO, spaceInfo);
        startFragmentActivity("FSCreatOrderFragment", it);
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }


    private void closeWindowInfo() {
        // Only a marker whose window is open is hidden and forgotten; otherwise mClickMarker stays
        // set.
        if (mClickMarker != null && mClickMarker.isInfoWindowShown()) {
            mClickMarker.hideInfoWindow();
            mClickMarker = null;
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        // Space markers carry a title. For them, the flags make the next camera move that finishes
        // show the card strip and scroll to this card instead of searching, and returning false
        // lets the map apply its default marker handling. The untitled center marker returns true,
        // consuming the tap.
        boolean result = true;
        mClickMarker = marker;
        if (marker.getTitle() != null) {
            try {
                //如果是Marker点击事件执行改方法
                isBottomFling = true;
                mRecyclerView.showFirstItem();
                ShowBottomDetail();
                isMarker = true;
            } catch (Exception e) {
                Log.i("exception", e.getMessage());
            }
            result = false;
        }
        return result;
    }


    private void searchByDistance(int searchDistance) {
        //规定之间的关系类似一个圆形
        String url = InterfaceManager.requestSpaceForDistance(this, centerLatitude, centerLongitude, searchDistance, mLatitude, mLongitude);
        ConnectUtil.get(this, url, Model_ParkSpace.class, new MyIVolleyListener<Model_ParkSpace>(this) {

            @Override
            public void onSuccessTrue(Model_ParkSpace model) {
                showSearchResult(model);
                mImRefesh.clearAnimation();
            }

            @Override
            public void onSuccessFalse(Model_ParkSpace model_parkSpace) {
                T.fail(MapActivity.this, "停车场列表获取失败！");
                mImRefesh.clearAnimation();
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LoadingView.dismiss();
                mImRefesh.clearAnimation();
            }
        });
    }

    private void searchByName(String searchName) {
        // Searches around the user's own position; network errors are not overridden here, so
        // MyIVolleyListener's own handling applies.
        String url = InterfaceManager.requestSpaceForName(this, mLatitude, mLongitude, searchName);
        ConnectUtil.get(this, url, Model_ParkSpace.class, new MyIVolleyListener<Model_ParkSpace>(this) {

            @Override
            public void onSuccessTrue(Model_ParkSpace model) {
                showSearchResult(model);
            }

            @Override
            public void onSuccessFalse(Model_ParkSpace model_parkSpace) {
                T.fail(MapActivity.this, "停车场列表获取失败！");
            }
        });
    }

    /**
     * An amount of 0 keeps the previous list and markers. Otherwise the list is replaced, and
     * markers are drawn only when the list layout is hidden (map mode). An answer that arrives
     * after onDestroy is dropped, since the list and the map are gone.
     */
    private void showSearchResult(Model_ParkSpace model) {
        if (isDestroyed()) {
            return;
        }
        int amount = model.getAttributes().getAmount();
        if (amount == 0) {
            T.fail(MapActivity.this, "暂无该搜索状态的停车场信息！");
        } else {
            mSpaceList.clear();
            mSpaceList.addAll(model.getObj());
            // clear(true) removes the old markers, the center marker included, so markerCenter is
            // reset and recreated on the next camera move. In list mode the map then stays empty
            // until addMarkerToMap runs again, e.g. through the price toggle or a search made in
            // map mode.
            aMap.clear(true);
            markerCenter = null;
            if (mLayoutSpaceList.getVisibility() == View.GONE) {
                addMarkerToMap();
            } else {
                LoadingView.dismiss();
                mMapRoadListAdapter.setData(mSpaceList);
            }
        }
    }

    //添加marker到地图
    private void addMarkerToMap() {
        if (aMap != null) {
            aMap.clear(true);
            markerCenter = null;
        }
        // An empty list leaves the map cleared and only shows a toast.
        if (mSpaceList.isEmpty()) {
            T.fail(MapActivity.this, "暂无停车场坐标信息！");
        } else {
            int size = mSpaceList.size();
            markerOptionses = new ArrayList<MarkerOptions>();
            for (int i = 0; i < size; i++) {
                Model_ParkSpace.SpaceInfo spaceInfo = mSpaceList.get(i);
                LatLng spaceLatLng = new LatLng(spaceInfo.getLat(), spaceInfo.getLng());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(spaceLatLng);
                // The title is the index in mSpaceList as text, e.g. "2" for the third space;
                // onCameraChangeFinish parses it back to scroll the cards.
                markerOptions.title(i + "");
                markerOptions.setFlat(false);
                markerOptions.perspective(true);
                markerOptions.icon(markerIcon(spaceInfo));
                markerOptionses.add(markerOptions);
            }
            // false keeps the camera where it is instead of fitting it to the new markers.
            aMap.addMarkers(markerOptionses, false);
            mMapRoadListAdapter.setData(mSpaceList);
            // The gallery adapter is built once over the shared mSpaceList; later calls only
            // refresh the strip and notify it.
            if (mAdapter == null) {
                mAdapter = new GalleryAdapter(this, mSpaceList);
                mAdapter.setNaviInterface(this);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
            } else {
                mRecyclerView.update();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    //设置marker样式
    private BitmapDescriptor markerIcon(Model_ParkSpace.SpaceInfo spaceInfo) {
        // A fresh marker view is inflated for each space and drawn into a bitmap, so each marker
        // carries its own label.
        TextView tv_map_marker = (TextView) getLayoutInflater().inflate(R.layout.layout_map_marker, null).findViewById(R.id.tv_map_marker);
        int carEmpty = spaceInfo.getBlank();
        String markerContent;
        if (isPriceShow) {
            markerContent = (spaceInfo.getMoney() + "");
        } else {
            markerContent = carEmpty + "";
        }
        tv_map_marker.setText(markerContent);
        // Color follows free spaces even when the label shows the price: 0 is red, 1 to 5 blue, 6
        // or more green, e.g. 3 free gives blue; negative counts also fall through to green.
        if (carEmpty == 0) {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_red);
        } else if (carEmpty > 0 && carEmpty <= 5) {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_blue);
        } else {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_green);
        }
        return BitmapDescriptorFactory.fromBitmap(MyBitmapUtil.getViewBitmap(tv_map_marker));
    }

    /**
     * False on the first onResume, so only later resumes reload the map and recenter it on the
     * user's last known position.
     */
    boolean isMapReload = false;

    //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
    @Override
    protected void onResume() {
        super.onResume();
        if (isMapReload && aMap != null) {
            aMap.reloadMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLatitude, mLongitude)));
        }
        isMapReload = true;
        mBaseMapActivity.mapResumeAndRestart();
    }

    /**
     * 在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBaseMapActivity.mapSaveInstanceState(outState);
    }

    /**
     * 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
     */
    @Override
    protected void onPause() {
        super.onPause();
        mBaseMapActivity.mapPauseButNotDestory();
    }

    /**
     * 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Navigation exists only if a card has requested it.
        if (mNavi != null) {
            mNavi.stopnavi();
        }
        // Fields are nulled after the map is destroyed; showSearchResult checks isDestroyed first,
        // so a late answer never touches the nulled list or map.
        mBaseMapActivity.mapDestory();
        showAreasRunnable = null;
        readtxtRunnable = null;
        aMap = null;
        mTvList = null;
        mDistrictAdapter = null;
        mRoadAdapter = null;
        mNearAdapter = null;
        mMapRoadListAdapter = null;
        mSpaceList = null;
    }

    /**
     * Scrolls the strip by whole item widths: first visible 2 and target 5 scroll 3 widths right;
     * first visible 3 and target 1 scroll 2 widths left. With no card laid out yet it jumps to
     * card n.
     */
    private void moveToPosition(int n) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int step;
        // Marker indices are never negative, so this branch takes targets at or left of the first
        // visible card; an equal position scrolls by 0.
        if (n <= firstItem) {
            // The width of the first laid-out card is used as the width of every card.
            step = -mRecyclerView.getChildAt(0).getWidth();
            mRecyclerView.scrollBy((firstItem - n) * step, 0);
        } else if (n > firstItem) {
            if (firstItem < 0) {
                // No card is laid out yet, so none can be measured: the strip shows card n at
                // its next layout.
                mRecyclerView.scrollToPosition(n);
                return;
            } else {
                step = -mRecyclerView.getChildAt(0).getWidth();
            }
            mRecyclerView.scrollBy((firstItem - n) * step, 0);
        }
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_MASK:
                isBottomFling = true;
                isMarker = false;
                break;
            // A drag on the map makes the camera move that follows count as a user pan, so
            // onCameraChangeFinish runs a new radius search and hides the cards.
            case MotionEvent.ACTION_MOVE:
                isBottomFling = false;
                isMarker = false;
                break;
        }
    }

    /**
     * 自定义了RecycylerView 滚动监听器。
     *
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        /**
         * Acts only when first equals last, that is, when the strip rests on a single visible
         * card.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            if (first == last) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // On rest the map recenters on that card's coordinates; the resulting
                        // camera finish follows isBottomFling as last set, and with isMarker
                        // cleared it never scrolls the strip back.
                        isMarker = false;
                        mRecyclerView.update();
                        View view = mRecyclerView.getChildAt(0);
                        if (mRecyclerView.getChildViewHolder(view) != null) {
                            GalleryAdapter.ViewHolder viewHolder = (GalleryAdapter.ViewHolder) mRecyclerView.getChildViewHolder(view);
                            LatLng latLng = new LatLng(viewHolder.lat, viewHolder.lng);
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                        }
                        // Arms the one-time alignment in onScrolled.
                        move = true;
                        break;
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The alignment runs once after each rest, and only when the child at mIndex minus the
            // first visible position exists.
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            int last = linearLayoutManager.findLastVisibleItemPosition();
            if (first == last) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    int n = mIndex - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < mRecyclerView.getChildCount()) {
                        int top = mRecyclerView.getChildAt(n).getTop();
                        mRecyclerView.scrollBy(0, top);
                    }
                }
            }
        }
    }

    /**
     * Returns whether the active network is available. With no active network it shows the
     * settings dialog and returns false; a null context returns false without a dialog.
     */
    public static boolean isConn(Context context) {
        boolean connected = false;
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                connected = mNetworkInfo.isAvailable();
                return connected;
            }
            searchNetwork(context);
        }
        return connected;
    }

    public static void searchNetwork(final Context context) {
        // Needs a context that can host a dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = null;
                        // API levels above 10 open the wireless settings action; older ones name
                        // the settings app's wireless screen as an explicit component.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        context.startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

}
