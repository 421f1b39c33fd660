/*
 * Answers questions about the device's current network through the system ConnectivityManager and
 * WifiManager. isConnected is the gate for the other checks: isWIFI and isMobile read the active
 * network's type only after it reports an available network, and getWifiName reads the SSID only
 * after isWIFI is true.
 */
package com.lib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

/***********************************
 *
 *  网络测试
 *
 ***********************************/
public class ConnectionUtils {

    /**
     * 判断当前是否是wifi
     * 需要权限,<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     * @param c
     * @return
     */

    public static boolean isWIFI(Context c){
        // Stays false when no network is available or the active network is not Wi-Fi.
        boolean b = false;

        if(isConnected(c)){
            ConnectivityManager connMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (ConnectivityManager.TYPE_WIFI == networkInfo.getType()) {

                b = true;
            }
        }

        return b;
    }

    /**
     * 获取WiFi名称
     * @param c
     * @return
     */
    public static String getWifiName(Context c){
        // An empty string is the result whenever the device is not on Wi-Fi.
        String ssid = "";

        if(isWIFI(c)){

            WifiManager wifiManager = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();

            ssid = wifiInfo.getSSID();//这里获取名字的方式会带有一个双引号.



            Log.e("",ssid+"");
            // For a quoted name such as "Home" with its quotes, the split gives ["", "Home"], so
            // element 1 is the bare name. A name without quotes is returned as it is.
            if(ssid.contains("\"")){
                ssid = ssid.split("\"")[1];
            }
        }

        return ssid;
    }

    /**
     * 判断当前是否是移动网络
     * 需要权限,<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     * @param c
     * @return
     */

    public static boolean isMobile(Context c){
        boolean b = false;

        if(isConnected(c)){
            ConnectivityManager connMgr = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (ConnectivityManager.TYPE_MOBILE == networkInfo.getType()) {

                b = true;
            }
        }

        return b;
    }

    /**
     * 判断手机网络是否可用
     * @param context
     * @return
     */
    public static boolean isConnected(Context context) {

        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // No active network gives false; otherwise the result is that network's isAvailable flag.
        return (info == null) ? false : info.isAvailable();
    }


}
