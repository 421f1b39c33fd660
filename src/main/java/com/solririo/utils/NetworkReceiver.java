/*
 * Turns connectivity-change broadcasts into a connected flag and a short label, and passes both to
 * every listener in the static list. Listeners register by adding themselves to mListeners
 * directly and stay there until removed.
 */
package com.solririo.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * 网络变化监听
 */

public class NetworkReceiver extends BroadcastReceiver {

    public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static ArrayList<NetWorkListener> mListeners = new ArrayList<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)) {
            ConnectivityManager mng = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = mng.getActiveNetworkInfo();
            boolean isConnect;
            String msg = "";
            // A connected network of a type other than wifi, ethernet or mobile gives isConnect
            // true with an empty label; no network, or one not available, gives false with the
            // unavailable message.
            if (networkInfo != null && networkInfo.isAvailable()) {
                isConnect = true;
                if (networkInfo.getType() == (ConnectivityManager.TYPE_WIFI)) {
                    msg = "wifi";
                }
                if (networkInfo.getType() == (ConnectivityManager.TYPE_ETHERNET)) {
                    msg = "有线";
                }
                if (networkInfo.getType() == (ConnectivityManager.TYPE_MOBILE)) {
                    msg = "3g";
                }
            } else {
                msg = "当前网络不可用";
                isConnect = false;
            }
            if (mListeners.size() > 0) {
                for (NetWorkListener handler : mListeners) {
                    handler.onNetWorkChange(isConnect, msg);
                }
            }
        }
    }

    /**
     * Called synchronously from onReceive for each matching broadcast.
     */
    public interface NetWorkListener {
        void onNetWorkChange(boolean isConnect, String msg);
    }

}
