/*
 * Builds a vertical screen in code with a remaining-distance label, a horizontal progress bar and
 * an exit button. It then registers as an AMapNavi listener and starts GPS or emulated guidance,
 * chosen by the "isemulator" extra. onNaviInfoUpdate drives the screen: the first update fixes the
 * route length and the bar's maximum, and later ones advance the bar. The listener is removed in
 * onDestroy so the shared AMapNavi instance stops calling a finished activity. The other callbacks
 * are left empty.
 */
package com.solririo.fourthvs.navi;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.solririo.fourthvs.BaseActivity;

/**
 * The drive that Navi has planned: shows the distance left on the route and its progress, speaks
 * the route's length through TTSController, and closes on arrival. Its view is built here, as it
 * has no layout.
 */
public class SimpleNaviActivity extends BaseActivity implements AMapNaviListener {
	private TextView mTvRetain;
	private ProgressBar mProgressBar;
	/** The distance of the first update, which the drive reports at its start: the whole route. */
	private int mRouteDistance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER);
		// setPadding takes pixels, so the margin is 48 px on any screen density.
		root.setPadding(48, 48, 48, 48);
		mTvRetain = new TextView(this);
		mTvRetain.setTextSize(20);
		mTvRetain.setText("导航中");
		root.addView(mTvRetain);
		// The horizontal style attribute gives a bar that shows progress; the default ProgressBar
		// is a spinner.
		mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		root.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button btnExit = new Button(this);
		btnExit.setText("退出导航");
		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(btnExit);
		setContentView(root);
		// Listens beside Navi's listener, which speaks the guidance and the arrival.
		AMapNavi.getInstance(this).setAMapNaviListener(this);
		// A missing extra reads as false and gives real GPS guidance.
		AMapNavi.getInstance(this).startNavi(getIntent().getBooleanExtra("isemulator", false) ? NaviType.EMULATOR : NaviType.GPS);
	}

	@Override
	protected void onDestroy() {
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
		super.onDestroy();
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviInfo) {
		int retain = naviInfo.getPathRetainDistance();
		// 0 marks the length as not yet set. Math.max keeps it non-zero even when the first update
		// reports 0, so the start is announced only once and the maximum is never 0.
		if (mRouteDistance == 0) {
			mRouteDistance = Math.max(retain, 1);
			mProgressBar.setMax(mRouteDistance);
			// This is spoken only if TTSController has been initialised and startSpeaking has been
			// called; otherwise playText stays silent.
			TTSController.getInstance(this).playText("开始导航，全程" + retain + "米");
		}
		// Progress is the distance already covered. For example, a route of 3200 m with 800 m left
		// gives 2400 of 3200, a 75 % bar. The bar clamps a value outside 0 to max, such as after a
		// longer reroute.
		mProgressBar.setProgress(mRouteDistance - retain);
		mTvRetain.setText("剩余 " + retain + " 米");
	}

	@Override
	public void onArriveDestination() {
		// Finishing leads to onDestroy, which unregisters this listener.
		finish();
	}

	/**
	 * These callbacks are required by AMapNaviListener; this screen uses none of them.
	 */
	@Override public void onInitNaviFailure() {}
	@Override public void onInitNaviSuccess() {}
	@Override public void onStartNavi(int type) {}
	@Override public void onTrafficStatusUpdate() {}
	@Override public void onLocationChange(AMapNaviLocation location) {}
	@Override public void onGetNavigationText(int type, String text) {}
	@Override public void onEndEmulatorNavi() {}
	@Override public void onCalculateRouteFailure(int errorCode) {}
	@Override public void onCalculateRouteSuccess() {}
	@Override public void onReCalculateRouteForYaw() {}
	@Override public void onReCalculateRouteForTrafficJam() {}
	@Override public void onArrivedWayPoint(int index) {}
	@Override public void onGpsOpenStatus(boolean enabled) {}
	@Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {}
	@Override public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {}
	@Override public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {}
	@Override public void showCross(AMapNaviCross cross) {}
	@Override public void hideCross() {}
	@Override public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] background, byte[] recommended) {}
	@Override public void hideLaneInfo() {}
	@Override public void onCalculateMultipleRoutesSuccess(int[] routeIds) {}
	@Override public void notifyParallelRoad(int type) {}
	@Override public void updateAimlessModeStatistics(AimLessModeStat stat) {}
	@Override public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}
	@Override public void onNaviInfoUpdated(AMapNaviInfo info) {}
}
