/*
 * Vibrates the device for a given number of milliseconds through the system Vibrator service; this
 * needs the VIBRATE permission.
 */
package com.lib.utils;

import android.content.Context;
import android.os.Vibrator;

/***********************************

 使用震动控件

 获取震动权限 <uses-permission android:name="android.permission.VIBRATE" />

 ***********************************/
public class VibrateUtil {

    /**
     * Replaced on every start call.
     */
    private static Vibrator vibrator;

    public static void start(Context c,long time){

        //硬件连接对象
        vibrator = (Vibrator) c.getSystemService(Context.VIBRATOR_SERVICE);
        //参数是震动时间(long类型)
        vibrator.vibrate(time);
    }




}
