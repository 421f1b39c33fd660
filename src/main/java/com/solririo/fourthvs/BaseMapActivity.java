/*
 * Helper object, not an Activity, that drives an AMap MapView and feeds its my-location layer from
 * an AMapLocationClient. getBaseMapActivityAMap must be called first. It stores the context and
 * view, forwards onCreate, shows the loading view, and starts a handler loop that installs this
 * object as the map's location source every 2.5 s until a fix arrives. The map then calls
 * activate, which creates and starts the client. Each successful fix goes to the map's blue dot,
 * the Locate and SaveNaviNode singletons, and the registered OnLocationListener. The map* methods
 * forward the host's lifecycle to the MapView and stop or tear down the client.
 */
package com.solririo.fourthvs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.fourthvs.navi.SaveNaviNode;
import com.solririo.utils.LoadingView;

/*
 * 实现：管理MapView的生命周期，统一好显示逻辑
 */

public class BaseMapActivity implements LocationSource, AMapLocationListener {
    /**
     * Map taken from the MapView. It stays null until initMap has run with a non-null view.
     */
    private AMap mAMap;
    private Handler mHandler;
    /**
     * Callback the map passes to activate. It is cleared in deactivate, and onLocationChanged
     * forwards nothing while it is null.
     */
    private OnLocationChangedListener mListener;
    /**
     * Created lazily in activate and set back to null by deactivate and mapDestory. A null value
     * means no client exists.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    private Context context;
    private MapView mapView;

    private OnLocationListener onLocationListener;
    /**
     * Last successful fix. Once it is set, mapRun stops rescheduling itself.
     */
    private AMapLocation myLocate;

    /**
     * 初始化高德地图AMap对象
     */
    public AMap getBaseMapActivityAMap(Context context, MapView mapView, Bundle savedInstanceState) {
        this.context = context;
        this.mapView = mapView;
        this.mapView.onCreate(savedInstanceState);// 此方法必须重写
        initMap();
        return mAMap;
    }

    private void initMap() {
        LoadingView.show(context, R.drawable.loading, null);
        // Only the first call creates the map and handler, so the retry loop is started once.
        if (mAMap == null && mapView != null) {
            mAMap = mapView.getMap();
            mHandler = new Handler();
            mHandler.post(mapRun);
        }
    }
    private Runnable mapRun = new Runnable() {
        @Override
        public void run() {
            // Example: with no fix at 0 s and 2.5 s, setUpMap runs again at 5 s. After the first
            // fix sets myLocate, the next run returns without reposting.
            if (myLocate == null) {
                setUpMap();
                mHandler.postDelayed(this, 2500);//尚未定位成功时，延时2.5秒后重试
            }
        }
    };

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Setting this object as the location source is what makes the map call activate and
        // deactivate.
        mAMap.setLocationSource(this);// 设置定位监听


        mAMap.setMyLocationEnabled(true);//显示地图上蓝点

        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 定位一次,且将视角移动到地图中心点。

    }

    private boolean isShow = true;

    public void mapResume() {
        isShow = true;
        if (mapView != null) {
            mapView.onResume();

        }
    }

    /**
     * Unlike mapResume, this also restarts a client stopped by mapPauseButNotDestory. After
     * mapPause the client is null, so nothing is restarted here.
     */
    public void mapResumeAndRestart() {
        isShow = true;
        if (mapView != null) {
            mapView.onResume();
            if (mlocationClient != null && !mlocationClient.isStarted()) { //定位已停止时重新开始定位
                mlocationClient.startLocation();
            }
        }
    }


    /**
     * Keeps the client object, stopping it without destroying it, so mapResumeAndRestart can start
     * it again.
     */
    public void mapPauseButNotDestory() {
        isShow = true;
        if (mapView != null) {
            mapView.onPause();
            if (mlocationClient != null) {
                mlocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            }
        }
    }

    /**
     * deactivate destroys the client and clears mListener, so no fixes are forwarded until the map
     * calls activate again.
     */
    public void mapPause() {
        isShow = true;
        if (mapView != null) {
            mapView.onPause();
            deactivate();
        }
    }

    public void mapSaveInstanceState(Bundle outState) {
        if (mapView != null)
            mapView.onSaveInstanceState(outState);
    }

    public void mapDestory() {
        isShow = true;
        if (mHandler != null) {
            // Removing the pending mapRun first keeps it from touching the map after the MapView
            // is destroyed.
            mHandler.removeCallbacks(mapRun);
            mHandler = null;
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (null != mlocationClient) {
            mlocationClient.onDestroy();//销毁定位客户端
            mlocationClient = null;
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        //定位
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(20000);
            //设置是否优先返回GPS定位结果
            mLocationOption.setGpsFirst(true);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，
            // 在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            mlocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation(); //停止定位后，本地定位服务并不会被销毁
            mlocationClient.onDestroy();//销毁定位客户端
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Error code 0 means success. Failed fixes skip the blue dot, myLocate and the
            // singletons, so mapRun keeps retrying, but they are still passed on at the onLocation
            // call below.
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                myLocate = amapLocation;
                // Stores the fix in Locate and records its coordinates as the navigation start
                // node.
                Locate.getInstance().saveLocation(amapLocation);
                SaveNaviNode.getInstance().saveStartNode(
                        new NaviLatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));
            }
            // Called for failed fixes as well, without a null check, so setOnLocationListener has
            // to be called before location starts.
            onLocationListener.onLocation(amapLocation);
        }
    }

    public void setOnLocationListener(OnLocationListener onLocationListener) {
        this.onLocationListener = onLocationListener;
    }

    /**
     * 定义的一个响应Location事件的转发接口。
     */
    public interface OnLocationListener {
        void onLocation(AMapLocation location);
    }

    /**
     * Returns null whenever location is not active.
     */
    public LocationSource.OnLocationChangedListener getLocationChangedListener() {
        return mListener;
    }

}
