// Stand-in for the AMap SDK's offline map manager (no map data here): the cities of two provinces from a small table; a download runs on a timer, reports its progress and then completion, and is remembered in shared preferences until removed.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OfflineMapManager {
    private static final int LOADING = 0, WAITING = 2, PAUSE = 3, SUCCESS = 4, NONE = 6;
    private static final String[] PROVINCES = {"浙江省", "福建省"};
    private static final String[][] CITIES = {{"杭州市", "宁波市", "温州市"}, {"福州市", "厦门市", "泉州市"}};
    private static final int[][] SIZES_MB = {{38, 27, 24}, {31, 22, 26}};
    private static final long STEP_MS = 300;

    private final Map<String, OfflineMapProvince> provinces = new LinkedHashMap<>();
    private final Map<String, OfflineMapCity> cities = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SharedPreferences downloaded;
    private final OfflineMapDownloadListener listener;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String downName);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        downloaded = context.getSharedPreferences("stub_offline_maps", Context.MODE_PRIVATE);
        for (int p = 0; p < PROVINCES.length; p++) {
            OfflineMapProvince province = new OfflineMapProvince();
            for (int c = 0; c < CITIES[p].length; c++) {
                OfflineMapCity city = new OfflineMapCity(CITIES[p][c], SIZES_MB[p][c] * 1048576L);
                boolean done = downloaded.getBoolean(city.getCity(), false);
                city.state = done ? SUCCESS : NONE;
                city.completeCode = done ? 100 : 0;
                province.getCityList().add(city);
                cities.put(city.getCity(), city);
            }
            provinces.put(PROVINCES[p], province);
        }
    }

    public OfflineMapProvince getItemByProvinceName(String name) {
        return provinces.get(name);
    }

    public ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> list = new ArrayList<>();
        for (OfflineMapCity city : cities.values()) {
            if (city.state == SUCCESS) {
                list.add(city);
            }
        }
        return list;
    }

    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity city = cities.get(name);
        if (city == null) {
            throw new AMapException("no offline map for " + name);
        }
        if (city.state == SUCCESS || city.state == WAITING || city.state == LOADING) {
            return;
        }
        city.state = WAITING;
        listener.onDownload(city.state, city.completeCode, name);
        handler.removeCallbacks(step);
        handler.postDelayed(step, STEP_MS);
    }

    /** Pauses every download in progress. */
    public void pause() {
        handler.removeCallbacks(step);
        for (OfflineMapCity city : cities.values()) {
            if (city.state == WAITING || city.state == LOADING) {
                city.state = PAUSE;
                listener.onDownload(city.state, city.completeCode, city.getCity());
            }
        }
    }

    public void remove(final String name) {
        final OfflineMapCity city = cities.get(name);
        final boolean removed = city != null && city.state != NONE;
        if (removed) {
            city.state = NONE;
            city.completeCode = 0;
            downloaded.edit().remove(name).apply();
        }
        // The callback is posted even for an unknown or not-downloaded city, with success false,
        // and it passes the city name as the description.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRemove(removed, name, name);
            }
        });
    }

    /**
     * Each waiting or loading city gains 10 percent per 300 ms tick, so any city finishes after
     * ten ticks (3 s) whatever its size, and all queued cities advance together. In the AMap SDK,
     * progress follows the real data download.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            boolean more = false;
            for (OfflineMapCity city : cities.values()) {
                if (city.state != WAITING && city.state != LOADING) {
                    continue;
                }
                city.completeCode = Math.min(100, city.completeCode + 10);
                city.state = city.completeCode == 100 ? SUCCESS : LOADING;
                if (city.state == SUCCESS) {
                    downloaded.edit().putBoolean(city.getCity(), true).apply();
                } else {
                    more = true;
                }
                listener.onDownload(city.state, city.completeCode, city.getCity());
            }
            if (more) {
                handler.postDelayed(this, STEP_MS);
            }
        }
    };
}
