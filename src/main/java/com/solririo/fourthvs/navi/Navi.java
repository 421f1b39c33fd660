/*
 * Plans a driving route between the start and end points stored in SaveNaviNode. When the
 * navigation engine reports success, it opens SimpleNaviActivity. initNavi must run before navi:
 * it sets up the speech controller, registers the listener with the engine and creates the
 * progress dialog that navi shows and the route callbacks dismiss. Several callbacks speak a fixed
 * or engine-supplied message through the speech controller, some only log, and the rest do
 * nothing. stopnavi removes the listener and destroys both the engine and the speech singletons.
 */
package com.solririo.fourthvs.navi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.solririo.utils.L;

import java.util.ArrayList;

public class Navi {
    /**
     * Static, so it is shared across instances. Each constructor overwrites it with the class of
     * the activity it was given most recently.
     */
    static public Class cls = null;
    private ArrayList<NaviLatLng> mStartPoints;
    private ArrayList<NaviLatLng> mEndPoints;
    private ProgressDialog mRouteCalculatorProgressDialog;
    private Activity activity;
    private TTSController ttsManager;

    public Navi(Activity activity) {
        this.activity = activity;
        setClass(activity.getClass());
    }

    private void setClass(Class<? extends Activity> c) {
        cls = c;
    }

    public void initNavi() {
        ttsManager = TTSController.getInstance(activity);// 获取语音合成单例
        ttsManager.init();// 初始化
        TTSController.getInstance(activity).startSpeaking(); // 开启语音合成
        // naviListener is a field initializer, so it already exists here, because initializers run
        // before the constructor body.
        AMapNavi.getInstance(activity).setAMapNaviListener(naviListener);// 设置导航的监听回调

        mRouteCalculatorProgressDialog = new ProgressDialog(activity);
        mRouteCalculatorProgressDialog.setMessage("路径规划中..");
        mRouteCalculatorProgressDialog.setCancelable(true);
    }

    public void navi() {
        mStartPoints = SaveNaviNode.getInstance().getStartNode();    // 开始位置
        mEndPoints = SaveNaviNode.getInstance().getEndNode();    // 结束位置
        // If either list was never saved, no route is requested and no dialog appears, with
        // nothing reported to the user.
        if (mStartPoints != null && mEndPoints != null) {
            // The null argument passes no waypoints, and the last argument is handed to the engine
            // unchanged.
            AMapNavi.getInstance(activity).calculateDriveRoute(mStartPoints, mEndPoints, null, 2);
            // The dialog is cancelable, so the user may close it before either result callback
            // arrives.
            mRouteCalculatorProgressDialog.show();
        }
    }

    AMapNaviListener naviListener = new AMapNaviListener() {
        @Override
        public void onInitNaviFailure() {

        }

        @Override
        public void onInitNaviSuccess() {

        }

        @Override
        public void onStartNavi(int i) {
            L.v("onStartNavi");
        }

        @Override
        public void onTrafficStatusUpdate() {
            L.v("onTrafficStatusUpdate");
        }

        @Override
        public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

        }

        @Override
        public void onGetNavigationText(int i, String s) {
            // Speaks each guidance string from the engine. ttsManager is set only by initNavi, so
            // callbacks before that would dereference null.
            ttsManager.playText(s);
        }

        @Override
        public void onEndEmulatorNavi() {
            ttsManager.playText("导航结束");
        }

        @Override
        public void onArriveDestination() {
            ttsManager.playText("到达目的地");
        }

        @Override
        public void onCalculateRouteFailure(int i) {
            L.v("onCalculateRouteFailure");
            // isShowing is checked because the user may already have cancelled the dialog.
            if (mRouteCalculatorProgressDialog.isShowing()) {
                mRouteCalculatorProgressDialog.dismiss();
            }
            ttsManager.playText("路径计算失败，请检查网络或输入参数");
        }

        @Override
        public void onCalculateRouteSuccess() {
            L.v("onCalculateRouteSuccess");
            ttsManager.playText("路径计算就绪");
            if (mRouteCalculatorProgressDialog.isShowing()) {
                mRouteCalculatorProgressDialog.dismiss();
            }
            Intent intent = new Intent(activity, SimpleNaviActivity.class);
            // REORDER_TO_FRONT brings an existing SimpleNaviActivity in the task to the front
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putInt("activityindex", 2);
            bundle.putBoolean("isemulator", false);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }

        @Override
        public void onReCalculateRouteForYaw() {
            ttsManager.playText("您已偏航");
        }

        @Override
        public void onReCalculateRouteForTrafficJam() {
            ttsManager.playText("前方路线拥堵，路线重新规划");
        }

        @Override
        public void onArrivedWayPoint(int i) {

        }

        @Override
        public void onGpsOpenStatus(boolean b) {
        }

        @Override
        public void onNaviInfoUpdate(NaviInfo naviInfo) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

        }

        @Override
        public void showCross(AMapNaviCross aMapNaviCross) {

        }

        @Override
        public void hideCross() {

        }

        @Override
        public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

        }

        @Override
        public void hideLaneInfo() {

        }

        @Override
        public void onCalculateMultipleRoutesSuccess(int[] ints) {

        }

        @Override
        public void notifyParallelRoad(int i) {

        }

        @Override
        public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

        }

        @Override
        public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

        }

        @Override
        public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

        }

        @Override
        public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

        }

        @Override
        public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

        }
    };

    /**
     * The listener is removed before the engine is destroyed. A later navi call therefore needs
     * initNavi again to get any callbacks.
     */
    public void stopnavi() {
        AMapNavi.getInstance(activity).removeAMapNaviListener(naviListener);
        AMapNavi.getInstance(activity).destroy();
        TTSController.getInstance(activity).destroy();
    }
}
