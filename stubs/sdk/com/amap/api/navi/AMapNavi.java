// Stand-in for the AMap navigation SDK (no routing service here): a drive route is the straight line from the first start to the last end point; startNavi then drives it, in either mode, reporting the whole distance first and then one step a second as location and NaviInfo updates, and ends with arrival.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    private static final int STEPS = 10;
    private static final long STEP_MS = 1000;
    private static AMapNavi instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private NaviLatLng start, end;
    private float length;

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /** Adds a listener that receives the reports. */
    public void setAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Way points and strategy are ignored: the route is always the straight line. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        handler.removeCallbacksAndMessages(null);
        if (from == null || to == null || from.isEmpty() || to.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onCalculateRouteFailure(-1);
                    }
                }
            });
            return false;
        }
        start = from.get(0);
        end = to.get(to.size() - 1);
        length = AMapUtils.calculateLineDistance(new LatLng(start.getLatitude(), start.getLongitude()),
                new LatLng(end.getLatitude(), end.getLongitude()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess();
                }
            }
        });
        return true;
    }

    /** Drives the calculated route; naviType is one of NaviType's modes. */
    public boolean startNavi(int naviType) {
        if (start == null) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        for (int i = 0; i <= STEPS; i++) {
            final double done = i / (double) STEPS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onLocationChange(new AMapNaviLocation(new NaviLatLng(
                                start.getLatitude() + (end.getLatitude() - start.getLatitude()) * done,
                                start.getLongitude() + (end.getLongitude() - start.getLongitude()) * done)));
                        listener.onNaviInfoUpdate(new NaviInfo(Math.round(length * (float) (1 - done))));
                        if (done == 1) {
                            listener.onArriveDestination();
                        }
                    }
                }
            }, i * STEP_MS);
        }
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
