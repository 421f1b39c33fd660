package com.solririo.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {

    //设置日志开关
    public static final boolean show = true;

    /**
     * State 0 logs at verbose level and state 1 at error level, under the same tag; any other
     * state logs nothing. show is a compile-time constant.
     */
    public static void s(int state, String str) {
        if (show) {
            if (state == 0) {
                Log.v("我的示例应用 --- ", str);
            }
            if (state == 1) {
                Log.e("我的示例应用 --- ", str);
            }
        }
    }

    public static void v(int value) {
        s(0, value + "");
    }

    public static void v(String str) {
        s(0, str + "");
    }

    public static void e(int value) {
        s(1, value + "");
    }

    public static void e(String str) {
        s(1, str + "");
    }
}
