/*
 * Shows a map of the user's surroundings, asks by voice which parking lot to go to, and marks
 * matching lots on the map. Control moves through a chain of callbacks. The first location fix
 * plays the spoken prompt, and the end of the prompt starts recognition. A final recognition
 * result sends a name search to the server, and a successful search refills mSpaceList and redraws
 * one marker per lot. Each marker's title is its index in mSpaceList, and the info window uses
 * that index to find its lot. The window's navigate button routes from the last saved location to
 * that lot. Lifecycle callbacks are forwarded to the map helper, and speech is stopped on pause.
 */
package com.solririo.fourthvs;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.NaviLatLng;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.lib.utils.VoiceUtil;
import com.solririo.app.MyApplication;
import com.solririo.cons.InterfaceManager;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.fourthvs.navi.Navi;
import com.solririo.fourthvs.navi.SaveNaviNode;
import com.solririo.utils.ConnectUtil;
import com.solririo.utils.JsonParser;
import com.solririo.utils.L;
import com.solririo.utils.LoadingView;
import com.solririo.utils.MyBitmapUtil;
import com.solririo.utils.MyIVolleyListener;
import com.solririo.utils.RecognizeListener;
import com.solririo.utils.SpeakListener;
import com.solririo.utils.T;

import custom.view.WaveView;

import java.util.ArrayList;

import model.Model_ParkSpace;

/**
 * 类名称：VoiceMapActivity
 * 类介绍：语音地图
 */

public class VoiceMapActivity  extends BaseActivity implements View.OnClickListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, AMap.OnMapClickListener{

    /**
     * Set in initView and nulled in onDestroy; the delayed listening task checks it for null to
     * tell whether the screen is gone.
     */
    private MyApplication mMyApplication;
    /**
     * Created and initialised only on the first navigate click, then reused; stopped in onDestroy.
     */
    private Navi mNavi;

    @Bind(R.id.waveView)WaveView mWaveView;
    @Bind(R.id.im_voice)ImageView mImVoice;
    @Bind(R.id.tv_title)TextView mTvTitle;
    @Bind(R.id.im_back)ImageButton mImBack;

    /**
     * Marker titles are indexes into this list, so its order must match the markers currently on
     * the map.
     */
    private ArrayList<Model_ParkSpace.SpaceInfo> mSpaceList = new ArrayList<>();

    private AMap aMap;
    private BaseMapActivity mBaseMapActivity;
    private static final int zoomLevel = 15;
    /**
     * Makes only the first location fix dismiss the loading view, zoom the map and speak the
     * prompt.
     */
    private boolean isFirst = true;
    private Marker mClickMarker;
    /**
     * Stays false until the first onResume finishes, so the map is reloaded only when returning to
     * this screen, not when it first opens.
     */
    boolean isMapReload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_map);
        // Must run before initView, which uses the bound views.
        ButterKnife.bind(this);
        initView();

        mBaseMapActivity = new BaseMapActivity();
        MapView mapView = (MapView) findViewById(R.id.map);
        aMap = mBaseMapActivity.getBaseMapActivityAMap(this, mapView, savedInstanceState);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnMapClickListener(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        mBaseMapActivity.setOnLocationListener(new BaseMapActivity.OnLocationListener() {
            @Override
            public void onLocation(AMapLocation aMapLocation) {
                // Every fix is saved, because the search, marker placement, resume and navigation
                // code read the location back from Locate.
                Locate.getInstance().saveLocation(aMapLocation);

                if(isFirst){
                    LoadingView.dismiss();
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
                    speakVoice();
                    isFirst = false;
                }
            }
        });
    }

    private void initView() {
        mMyApplication = (MyApplication)getApplicationContext();
        mImVoice.setOnClickListener(this);
        mImBack.setOnClickListener(this);
        mTvTitle.setText("语音导航");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.im_voice:
                speakVoice();
                break;
            case R.id.im_back:
                finish();
                break;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A new window view is inflated each time a marker's window is shown, so it always
        // reflects the current list entry.
        final View v = getLayoutInflater().inflate(R.layout.layout_map_marker_window, null);
        setWindowView(v, marker);
        return v;
    }

    private void setWindowView(View v, Marker marker){
        TextView tv_window_space = (TextView) v.findViewById(R.id.tv_window_space);
        TextView tv_window_dis = (TextView) v.findViewById(R.id.tv_window_dis);
        TextView tv_window_address = (TextView) v.findViewById(R.id.tv_window_address);
        TextView tv_window_empty = (TextView) v.findViewById(R.id.tv_window_empty);
        TextView tv_window_empty_all = (TextView) v.findViewById(R.id.tv_window_empty_all);
        TextView tv_window_price = (TextView) v.findViewById(R.id.tv_window_price);
        TextView tv_window_price_point = (TextView) v.findViewById(R.id.tv_window_price_point);
        // The title was set in addMarker to the marker's index, e.g. "2" selects the third lot.
        int position = Integer.parseInt(marker.getTitle());
        final Model_ParkSpace.SpaceInfo spaceInfo = mSpaceList.get(position);
        tv_window_dis.setText(spaceInfo.getDistance()+"km");
        tv_window_space.setText(spaceInfo.getParkingName());
        tv_window_address.setText(spaceInfo.getParkingAddress());
        tv_window_empty.setText(spaceInfo.getBlank()+"");
        tv_window_empty_all.setText("/"+spaceInfo.getTotal());

        // Splits the price into integer and fraction parts for separate views, e.g. "3.5" gives
        // "3" and ".50元/小时", and "3.25" gives ".25元/小时"; without a point the fraction shows
        // ".00元/小时".
        String money = ""+spaceInfo.getMoney();
        if (money.contains(".")) {
            String[] moneys = money.split("\\.");
            tv_window_price.setText(moneys[0]);
            tv_window_price_point.setText("."+(moneys[1]+"0").substring(0, 2)+"元/小时");
        }else{
            tv_window_price.setText(money);
            tv_window_price_point.setText(".00元/小时");
        }

        ImageView im_window_navi = (ImageView) v.findViewById(R.id.im_window_navi);
        im_window_navi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNavi == null) {
                    mNavi = new Navi(VoiceMapActivity.this);
                    mNavi.initNavi();
                }
                // The open window is hidden before navigation starts.
                closeWindowInfo();
                AMapLocation location = Locate.getInstance().getLocation();
                // Both start and end nodes are saved before mNavi.navi() is called; the start is
                // the last saved fix and the end is this lot's coordinates.
                SaveNaviNode.getInstance().saveStartNode(
                        new NaviLatLng(location.getLatitude(), location.getLongitude()));
                SaveNaviNode.getInstance().saveEndNode(
                        new NaviLatLng(spaceInfo.getLat(), spaceInfo.getLng()));
                mNavi.navi();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The marker is remembered so a later map click or navigation can hide its window.
        mClickMarker = marker;
        // Returning false leaves the map's default marker click handling in place.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        closeWindowInfo();
    }

    private void closeWindowInfo() {
        // The reference is cleared only when a window was actually hidden.
        if (mClickMarker != null && mClickMarker.isInfoWindowShown()) {
            mClickMarker.hideInfoWindow();
            mClickMarker = null;
        }
    }

    private void speakVoice(){
        String speaktext = "听到提示音后说出您要前往的停车场";
        // When the prompt finishes, the listener starts recognition.
        mMyApplication.speakVoice(speaktext, getSpeakListner());
    }

    @NonNull
    private SpeakListener getSpeakListner() {
        return new SpeakListener(){
            @Override
            public void onSpeakBegin() {

            }
            @Override
            public void onCompleted(SpeechError speechError) {
                // Waits 500 ms after the prompt ends before listening starts, unless the screen
                // was destroyed meanwhile.
                mWaveView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mMyApplication != null)
                            recognizeVoice();
                    }
                }, 500);
            }
        };
    }

    private void recognizeVoice(){
        mMyApplication.listeneVoice(new RecognizeListener() {
            @Override
            public void onBeginOfSpeech() {
                // A start tone is played and the wave shown as the user begins speaking.
                VoiceUtil.playVoice(VoiceMapActivity.this, R.raw.start_listen);
                mWaveView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onEndOfSpeech() {
                mWaveView.setVisibility(View.GONE);
            }
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }
            @Override
            public void onResult(RecognizerResult recognizerResult, boolean islast) {
                // Partial results are ignored; only the last one triggers a search or a re-prompt.
                String speakresult = JsonParser.printResult(null, recognizerResult, false);
                if (islast) {
                    // An empty result or a lone "。" counts as nothing heard. The apology is spoken
                    // with the same listener, so listening restarts after it.
                    if (!TextUtils.isEmpty(speakresult) && !TextUtils.equals("。", speakresult)) {
                        L.v("结果 = "+ speakresult);
                        searchByName(speakresult);
                    } else {
                        mWaveView.setVisibility(View.GONE);
                        mMyApplication.speakVoice("抱歉，没有听清", getSpeakListner());
                    }
                }
            }
            @Override
            public void onError(SpeechError speechError) {
                // Only this one error code re-prompts; any other error ends the voice cycle
                // without feedback.
                if (speechError.getErrorCode() == 10118){
                    mWaveView.setVisibility(View.GONE);
                    if (mMyApplication != null)
                        mMyApplication.speakVoice("抱歉，没有听清", getSpeakListner());
                }
            }
        });
    }

    /**
     * 在指定范围获取指定条件的停车场信息
     */
    private void searchByName(final String speakresult) {
        AMapLocation location = Locate.getInstance().getLocation();
        // The query combines the current location with the recognised text as the lot name.
        String url = InterfaceManager.requestSpaceForName(this,
                location.getLatitude(), location.getLongitude(), speakresult);
        ConnectUtil.get(this, url, Model_ParkSpace.class, new MyIVolleyListener<Model_ParkSpace>() {
            @Override
            public void onSuccessTrue(Model_ParkSpace spaceNearby) {
                // An answer that arrives after onDestroy is dropped, since the list and the map
                // are gone.
                if (isDestroyed()) {
                    return;
                }
                int amount = spaceNearby.getAttributes().getAmount();
                // With no matches, a toast is shown and the previous list and markers stay as they
                // were.
                if (amount == 0){
                    T.fail(VoiceMapActivity.this, "暂无 "+speakresult+" 的停车场信息！");
                }else{
                    // The list is cleared before refilling, so indexes restart at 0 and match the
                    // titles addMarker assigns.
                    mSpaceList.clear();
                    mSpaceList.addAll(spaceNearby.getObj());
                    addMarker();
                }
            }

            @Override
            public void onSuccessFalse(Model_ParkSpace model_parkSpace) {
                T.fail(VoiceMapActivity.this, "停车场列表获取失败！");
            }
        });
    }

    private void addMarker(){
        if (null != aMap) {
            // Earlier markers are removed, so no marker keeps an index into the replaced list.
            aMap.clear(true);
        }
        int size = mSpaceList.size();
        for (int i = 0;i < size;i++){
            Model_ParkSpace.SpaceInfo spaceInfo = mSpaceList.get(i);
            LatLng spaceLatLng = new LatLng(spaceInfo.getLat(), spaceInfo.getLng());

            MarkerOptions markerOption = new MarkerOptions()
                    .position(spaceLatLng)
                    .setFlat(false)
                    .perspective(true)
                    .icon(markerIcon(spaceInfo));
            Marker marker = aMap.addMarker(markerOption);
            // The index is stored as text, e.g. "0", "1", and setWindowView parses it back.
            marker.setTitle(""+i);
        }
        AMapLocation location = Locate.getInstance().getLocation();
        // The camera is recentred on the user, not on the found lots.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), zoomLevel));
    }

    private BitmapDescriptor markerIcon(Model_ParkSpace.SpaceInfo spaceInfo){
        View view = getLayoutInflater().inflate(R.layout.layout_map_marker, null);
        TextView tv_map_marker = (TextView) view.findViewById(R.id.tv_map_marker);
        int carEmpty = spaceInfo.getBlank();
        tv_map_marker.setText("" + carEmpty);
        // The colour depends on free spaces. 0 gives red, 1 to 5 give blue, and any other value,
        // including a negative one, gives green. For example, 3 gives blue and 12 gives green.
        if (carEmpty == 0) {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_red);
        } else if (carEmpty > 0 && carEmpty <= 5) {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_blue);
        } else {
            tv_map_marker.setBackgroundResource(R.drawable.map_marker_green);
        }
        // Marker icons are images, so the text view is rendered to a bitmap.
        return BitmapDescriptorFactory.fromBitmap(MyBitmapUtil.getViewBitmap(tv_map_marker));
    }

    @Override
    protected void onResume() {
        super.onResume();

        /*从其他页面返回时重新加载地图，并恢复缩放级别和当前位置*/
        if (isMapReload && aMap != null){
            aMap.reloadMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoomLevel));
            AMapLocation location = Locate.getInstance().getLocation();
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
        // This is set after the check, so the first resume skips the reload and every later resume
        // performs it.
        isMapReload = true;

        // The map resume is forwarded on every resume, reload or not.
        mBaseMapActivity.mapResume();
    }

    /*保存地图的状态*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBaseMapActivity.mapSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mBaseMapActivity.mapPause();
        // Speech output and listening are both stopped whenever the screen leaves the foreground.
        mMyApplication.stopVoice();
        mMyApplication.stopListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNavi != null){
            mNavi.stopnavi();
        }

        // The map helper's teardown runs before its reference is cleared below.
        mBaseMapActivity.mapDestory();
        mWaveView.closeWaveView();

        // Clearing mMyApplication makes a pending delayed listening task skip recognition. Late
        // search answers are dropped by the isDestroyed check instead.
        aMap = null;
        mMyApplication = null;
        mNavi = null;
        mSpaceList = null;
        mBaseMapActivity = null;
    }
}
