/*
 * A started service that begins requesting fixes in battery-saving mode as soon as it is created.
 * The first fix with error code 0 is stored in the Locate singleton and announced by a broadcast
 * carrying true. The service then stops itself, and onDestroy releases the client. A network error
 * with code 4 and that exact message is shown only once, until a successful fix resets the flag.
 * Other errors are ignored while the client keeps running. onBind returns null.
 */
package com.solririo.fourthvs.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.solririo.fourthvs.MainActivity;
import com.solririo.fourthvs.navi.Locate;
import com.solririo.utils.T;

public class LocationService extends Service implements AMapLocationListener {

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    //网络异常是否播报
    private boolean isShow = true;

    @Override
    public void onCreate() {
        super.onCreate();
        initLocate();
    }

    private void initLocate(){

        //初始化client
        mlocationClient = new AMapLocationClient(getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为低功耗模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Both the exact error text and code 4 must match. Code 4 with different text is
            // ignored.
            if (aMapLocation.getErrorInfo().equals("网络连接异常") && aMapLocation.getErrorCode() == 4){
                if (isShow){
                    T.fail(this, "网络连接异常,请重新连接网络");
                    isShow = false;
                }
            }else if (aMapLocation.getErrorCode() == 0){
                // Only a fix with error code 0 is saved and reported with true. Any other error
                // code is dropped, and the service waits for the next callback.
                isShow = true;
                Locate.getInstance().saveLocation(aMapLocation);
                sendLocateResult(true);
                // stopSelf leads to onDestroy, where the client is stopped and released, ending
                // further fixes for this start.
                stopSelf();
            }
        }
    }

    private void sendLocateResult(boolean located){
        // The action and extra key come from MainActivity. The shown code calls this method only
        // with true.
        Intent intent = new Intent(MainActivity.LOCATION_BROCAST_ACTION);
        intent.putExtra(MainActivity.RECEIVER_LOCATE_RESULT, located);
        sendBroadcast(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        if (mlocationClient != null){
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        // Nulling both makes a repeated onDestroy skip the release block.
        mLocationOption = null;
        mlocationClient = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
